/*
 * Runnable that hides the given NumberKeyboardLayout with View.GONE, so it also stops taking
 * layout space, whenever it runs.
 */
package unnamed;

import android.view.View;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

public final class HideKeyboardRunnable implements Runnable {
  public final NumberKeyboardLayout layout;

  @Override
  public final void run() {
    this.layout.setVisibility(View.GONE);
  }

  public HideKeyboardRunnable(NumberKeyboardLayout layout) {
    this.layout = layout;
  }
}
