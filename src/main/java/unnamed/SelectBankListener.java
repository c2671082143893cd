package unnamed;

import mobi.gartator.ui.mybank.selectbank.SelectBankDialog;

/**
 * Hands the bank tapped in the sheet to the sheet's caller.
 */
public final class SelectBankListener implements SelectBankContract.Callback {
    public final SelectBankDialog dialog;

    public SelectBankListener(SelectBankDialog dialog) {
        this.dialog = dialog;
    }

    /** The tapped bank becomes the selection of the sheet's caller, and the sheet closes. */
    @Override
    public final void onBankClicked(BankAccount bank) {
        dialog.selectedBankAccountId = bank.id;
        if (dialog.bankSelectListener != null) {
            dialog.bankSelectListener.onBankSelected(bank);
        }
        dialog.collapseOrDismiss();
    }
}
