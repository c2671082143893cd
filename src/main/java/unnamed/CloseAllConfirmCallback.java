package unnamed;

import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;

/**
 * The close-all confirmation was accepted: the option clicked before it runs.
 */
public final class CloseAllConfirmCallback implements ConfirmDialog.PositiveCallback {
    public final CloseAllPositionsDialog dialog;

    public CloseAllConfirmCallback(CloseAllPositionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        dialog.dispatchOptionClick(dialog.clickedId);
    }
}
