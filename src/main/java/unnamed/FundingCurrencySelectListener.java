/*
 * Forwards a currency picked in the funding currency adapter to the dialog's own listener, then
 * closes the dialog.
 */
package unnamed;

import mobi.gartator.ui.orderentry.funding.FundingCurrenciesDialog;
import mobi.gartator.ui.orderentry.funding.FundingCurrencyAdapter;

public final class FundingCurrencySelectListener implements FundingCurrencyAdapter.CurrencySelectListener {
    public final FundingCurrenciesDialog dialog;

    public FundingCurrencySelectListener(FundingCurrenciesDialog fundingCurrenciesDialog) {
        this.dialog = fundingCurrenciesDialog;
    }

    @Override
    public final void onCurrencySelected(String str) {
        // Without a listener the selection is dropped and the dialog stays open; with one,
        // forwarding comes before closing.
        if (this.dialog.currencySelectListener != null) {
            this.dialog.currencySelectListener.onCurrencySelected(str);
            this.dialog.closeDialog();
        }
    }
}
