/*
 * Holds a FragmentHostCallback; reloadData forwards to a call on a field of that host.
 */
package unnamed;

public class PresenterHolder {
    public final FragmentHostCallback<?> host;

    public PresenterHolder(final FragmentHostCallback<?> host) {
        this.host = host;
    }

    public void reloadData() {
        host.d.Y();
    }
}
