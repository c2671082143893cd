/*
 * Runnable that removes the activity's connecting view from the given container. The view field is
 * read when the runnable runs, not when it is built.
 */
package unnamed;

import android.widget.FrameLayout;

import mobi.gartator.ui.base.BaseLoggedActivity;

public final class RemoveLoadingViewRunnable implements Runnable {

  public final BaseLoggedActivity activity;
  public final FrameLayout container;

  public RemoveLoadingViewRunnable(BaseLoggedActivity activity, FrameLayout container) {
    this.activity = activity;
    this.container = container;
  }

  @Override public final void run() {
    container.removeView(activity.connectingView);
  }
}
