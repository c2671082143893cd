package unnamed;

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.WarningDepositDialog;

/**
 * Links the deposit warning to the deposit sheet that opened it: declining closes the sheet,
 * confirming shows the address (withAccountId) or has one loaded or generated.
 */
public class DepositDismissCallback implements WarningDepositDialog.DismissCallback {
    public final DepositCryptoDialog dialog;
    public final boolean withAccountId;

    public DepositDismissCallback(DepositCryptoDialog dialog, boolean withAccountId) {
        this.dialog = dialog;
        this.withAccountId = withAccountId;
    }
}
