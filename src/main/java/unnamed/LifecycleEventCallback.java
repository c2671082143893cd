/*
 * Callback that receives a lifecycle event with its source, a visibility flag and a CallTracker.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleEventCallback {
    void onStateEvent(LifecycleSource source, Lifecycle.Event event, boolean isVisible, CallTracker fragmentManager);
}
