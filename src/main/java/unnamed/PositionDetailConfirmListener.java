/*
 * Confirm-dialog positive-button callback that forwards the click to the position detail dialog's
 * presenter by calling confirm.
 */
package unnamed;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.positions.detail.PositionDetailDialog;

public final class PositionDetailConfirmListener implements ConfirmDialog.PositiveCallback {

    public final PositionDetailDialog dialog;


    @Override
    public final void onPositiveClick() {
        this.dialog.presenter.confirm();
    }

    public PositionDetailConfirmListener(PositionDetailDialog dialog) {
        this.dialog = dialog;
    }
}
