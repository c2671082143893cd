/*
 * Runnable that shows the activity's select-bank dialog through its support fragment manager, via
 * AppUtils.showDialogIfNotAdded.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;

public final class ShowDepositDialog implements Runnable {

    public final DepositFiatActivity activity;

    public ShowDepositDialog(DepositFiatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.showDialogIfNotAdded(activity.getSelectBankDialog(), activity.getSupportFragmentManager());
    }
}
