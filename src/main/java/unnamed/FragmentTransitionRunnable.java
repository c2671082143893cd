/*
 * A runnable that, when run, fires the shared-element start/end callback for a transition between
 * two fragments. If a shared view exists, it then writes that view's on-screen bounds into the
 * given rectangle. All inputs are fixed at construction, and the rectangle is filled in place for
 * whoever holds it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionRunnable implements Runnable {

  public final Fragment fromFragment;

  public final Fragment toFragment;

  public final boolean isPop;

  public final ArrayMapCompat transitionHandler;

  public final View sharedView;

  public final FragmentTransitionHelper transitionHelper;

  public final Rect viewRect;

  public FragmentTransitionRunnable(Fragment fromFragment, Fragment toFragment, boolean isPop, ArrayMapCompat transitionHandler, View sharedView, FragmentTransitionHelper transitionHelper, Rect viewRect) {
    this.fromFragment = fromFragment;
    this.toFragment = toFragment;
    this.isPop = isPop;
    this.transitionHandler = transitionHandler;
    this.sharedView = sharedView;
    this.transitionHelper = transitionHelper;
    this.viewRect = viewRect;
  }

  @Override
  public void run() {
    FragmentTransitionSupport.callSharedElementStartEnd(fromFragment, toFragment, isPop, transitionHandler, false);
    // Without a shared view the rectangle is left unchanged.
    if (sharedView != null) {
      transitionHelper.getBoundsOnScreen(sharedView, viewRect);
    }

  }
}
