/*
 * Smoothly scrolls the fragment's scroll view to the top edge of the error text. If either view is
 * null, the run does nothing.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.setting.account.security.changepassword.ChangePasswordFragment;

/** Scrolls the change-password form so that the error list shows. */
public final class ScrollToErrorRunnable implements Runnable {
    public final ChangePasswordFragment fragment;

    public ScrollToErrorRunnable(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.scrollView != null && fragment.errorsTv != null) {
            fragment.scrollView.smoothScrollTo(0, fragment.errorsTv.getTop());
        }
    }
}
