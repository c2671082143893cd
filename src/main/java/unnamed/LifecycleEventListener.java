package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Receives lifecycle state transition events.
 */
public interface LifecycleEventListener extends LifecycleListener {

  /**
   * Called when a lifecycle state transition event happens.
   */
  void onStateChanged(LifecycleHolder source, Lifecycle.Event event);
}
