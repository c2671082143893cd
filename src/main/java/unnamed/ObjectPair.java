/*
 * Immutable holder for two untyped references that are fixed at construction.
 */
package unnamed;

public class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
