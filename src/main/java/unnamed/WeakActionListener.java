/*
 * Fingerprint listener that holds its target only through a weak reference, so the target can
 * still be garbage collected; isAlive reports whether the target is still reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakActionListener extends FingerprintAuth.FingerprintListener {
    public WeakReference<ListenerTarget> listenerRef;

    public WeakActionListener(ListenerTarget listener) {
        super();
        this.listenerRef = new WeakReference<>(listener);
    }

    public final boolean isAlive() {
        WeakReference<ListenerTarget> ref = listenerRef;
        // Checks the reference itself too, since the public field can be set to null.
        return ref != null && ref.get() != null;
    }
}
