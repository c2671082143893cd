package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * Observer of the whole process lifecycle (foreground/background).
 */
public interface AppLifecycleObserver extends LifecycleObserver {
}
