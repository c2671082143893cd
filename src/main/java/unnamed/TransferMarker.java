/*
 * Empty marker interface containing an empty nested marker interface.
 */
package unnamed;

public interface TransferMarker {
    interface Nested {
    }
}
