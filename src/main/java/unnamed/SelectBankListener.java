package unnamed;

import mobi.gartator.ui.mybank.selectbank.SelectBankDialog;

/**
 * Keeps the dialog reference; no callback methods are overridden here.
 */
public final class SelectBankListener implements SelectBankContract.Callback {
    public final SelectBankDialog dialog;

    public SelectBankListener(SelectBankDialog dialog) {
        this.dialog = dialog;
    }
}
