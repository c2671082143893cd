package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

/**
 * Receives lifecycle state transition events.
 */
public interface LifecycleEventListener extends LifecycleObserver {

  /**
   * Called when a lifecycle state transition event happens.
   */
  void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
