package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleListenerManager implements LifecycleObserver {
    /**
     * Weak keys: a listener nobody else references can be collected without calling
     * removeListener.
     */
    public final Set<LifecycleOwner> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;
    public boolean destroyed;

    @Override
    public void removeListener(LifecycleOwner listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(LifecycleOwner listener) {
        listeners.add(listener);

        // A listener added late is told the current state at once. Destroyed wins over started,
        // and neither means stopped.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void destroy() {
        destroyed = true;
        // Iterates a snapshot so callbacks may add or remove listeners without disturbing the
        // loop.
        for (LifecycleOwner lifecycleListener : CollectionUtils.snapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void start() {
        started = true;
        for (LifecycleOwner lifecycleListener : CollectionUtils.snapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void stop() {
        started = false;
        for (LifecycleOwner lifecycleListener : CollectionUtils.snapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
