package unnamed;

import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;
import mobi.gartator.ui.wallet.accountdetail.request.TransactionRequestDetailDialog;

/**
 * Lets the request detail sheet reach the account detail screen that opened it.
 */
public class RequestDialogListener implements TransactionRequestDetailDialog.RequestDetailListener {
    public final AccountDetailActivity host;

    public RequestDialogListener(AccountDetailActivity host) {
        this.host = host;
    }
}
