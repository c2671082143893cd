/*
 * Handles a bank chosen in the select-bank dialog: stores it on the withdraw activity, shows it,
 * resets placeholders, copies its id to the presenter and asks for a fee estimate.
 */
package unnamed;

import mobi.gartator.ui.mybank.selectbank.SelectBankDialog;
import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatActivity;

public final class BankSelectionListener implements SelectBankDialog.BankSelectListener {
    public final WithdrawFiatActivity activity;

    public BankSelectionListener(WithdrawFiatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBankSelected(BankAccount selectedBankAccount) {
        activity.selectedBankAccount = selectedBankAccount;

        activity.showSelectedBank(activity.selectedBankAccount);

        activity.resetPlaceholders();

        WithdrawFiatPresenter presenter = activity.presenter;
        BankAccount bankAccount = activity.selectedBankAccount;
        // Assigned before the estimate request below is made.
        presenter.bankId = bankAccount.id;

        presenter.requestFeesEstimate();
    }
}
