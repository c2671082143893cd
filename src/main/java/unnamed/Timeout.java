/*
 * Type with no fields or methods; its constructor takes a long length and stores nothing.
 */
package unnamed;

public final class Timeout {

    public Timeout(long length) {
    }
}
