/*
 * Read-only contract for an item that exposes an amount, a count, a label and an enabled flag.
 */
package unnamed;

public interface ValueSource {
    double getAmount();

    int getCount();

    String getLabel();

    boolean isEnabled();
}
