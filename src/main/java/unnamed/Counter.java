/*
 * Mutable count reached through a static INSTANCE; isZero reports whether the count is currently
 * zero.
 */
package unnamed;

public class Counter {
    public int count;

    public static Counter INSTANCE = new Counter();

    public boolean isZero() {
        return count == 0;
    }
}
