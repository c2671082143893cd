package unnamed;

import android.view.View;

import mobi.gartator.ui.mybank.managebank.ManageBankActivity;

/**
 * Back on the bank accounts screen tells the caller whether its bank is still there.
 */
public final class HeaderBackListener implements View.OnClickListener {
    public final ManageBankActivity activity;

    public HeaderBackListener(ManageBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
