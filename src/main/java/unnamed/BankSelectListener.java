package unnamed;

import mobi.gartator.ui.mybank.selectbank.SelectBankDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;

/**
 * A bank picked in the bank sheet becomes the deposit's bank.
 */
public final class BankSelectListener implements SelectBankDialog.BankSelectListener {
    public final DepositFiatActivity activity;

    public BankSelectListener(DepositFiatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(BankAccount bank) {
        activity.presenter.onBankSelected(bank);
    }
}
