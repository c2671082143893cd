package unnamed;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.positions.detail.PositionDetailDialog;

/**
 * Confirming clears the take profit (true) or the stop loss (false) of the position.
 */
public final class ConfirmEditListener implements ConfirmDialog.PositiveCallback {
    public final PositionDetailDialog dialog;
    public final boolean takeProfit;

    public ConfirmEditListener(PositionDetailDialog dialog, boolean takeProfit) {
        this.dialog = dialog;
        this.takeProfit = takeProfit;
    }

    @Override
    public void onPositiveClick() {
        if (takeProfit) {
            dialog.presenter.clearTakeProfit();
        } else {
            dialog.presenter.clearStopLoss();
        }
    }
}
