/*
 * Glide Lifecycle that keeps listeners weakly and forwards start, stop and destroy to each one. A
 * listener added late is brought up to the current state at once, and each broadcast walks a
 * snapshot of the set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public class LifecycleListenerManager implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so a listener with no other strong reference can drop out of the
     * set without removeListener.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;
    public boolean destroyed;

    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // destroyed is checked first, so a listener added after destroy gets only onDestroy, even
        // if started is still true.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            // With neither flag set, a new listener gets onStop.
            listener.onStop();
        }
    }

    public void destroy() {
        destroyed = true;
        // Iterating a snapshot lets listeners add or remove themselves inside the callback without
        // a ConcurrentModificationException.
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void start() {
        started = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void stop() {
        started = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
