/*
 * Holds the margin, take profit and stop loss texts taken when the confirmation was shown, and on
 * the positive click hands them unchanged to the edit dialog's presenter.
 */
package unnamed;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.positions.edit.PositionEditDialog;

/**
 * Confirming the edit submits the values the dialog asked about.
 */
public final class ConfirmPositiveListener implements ConfirmDialog.PositiveCallback {
    public final PositionEditDialog dialog;
    public final String marginValue;
    public final String tpValue;
    public final String slValue;

    public ConfirmPositiveListener(PositionEditDialog dialog, String marginValue, String tpValue, String slValue) {
        this.dialog = dialog;
        this.marginValue = marginValue;
        this.tpValue = tpValue;
        this.slValue = slValue;
    }

    @Override
    public void onPositiveClick() {
        // Sends the values taken at construction, not values read again from the dialog, so edits
        // made while the confirmation is open are not sent.
        dialog.presenter.submitEdit(marginValue, tpValue, slValue);
    }
}
