/*
 * Runnable that captures a callback, a fragment and a Signal so the notification can run later.
 * run casts the callback to FragmentManagerSupport.TransitionListener and calls onTransition.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentCallbackRunnable implements Runnable {
  /**
   * Must also implement TransitionListener, or run throws ClassCastException.
   */
  public final FragmentTransitionSupport.Callback callback;
  public final Fragment fragment;
  public final Signal event;

  public FragmentCallbackRunnable(FragmentTransitionSupport.Callback callback, Fragment fragment, Signal event) {
    this.callback = callback;
    this.fragment = fragment;
    this.event = event;
  }

  @Override public void run() {
    ((FragmentManagerSupport.TransitionListener) callback).onTransition(fragment, event);
  }
}
