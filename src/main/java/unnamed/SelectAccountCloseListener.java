/*
 * Click listener that finishes the SelectAccountActivity it was given, whichever view was clicked;
 * it keeps a strong reference to that activity for as long as the listener lives.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.selectaccount.manager.SelectAccountActivity;

public final class SelectAccountCloseListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
    public final SelectAccountActivity activity;

    public SelectAccountCloseListener(final SelectAccountActivity selectAccountActivity) {
        this.activity = selectAccountActivity;
    }
}
