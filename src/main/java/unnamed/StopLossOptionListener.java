package unnamed;

import mobi.gartator.ui.positions.detail.PositionDetailDialog;

/**
 * The stop loss options of a position: 2 edits the stop loss, 3 clears it (after a confirmation
 * when that setting is on).
 */
public final class StopLossOptionListener implements TpSlEditDialogFragment.OptionSelectedListener {
    public final PositionDetailDialog dialog;
    public final Position position;
    public final int wantToEdit;

    public StopLossOptionListener(PositionDetailDialog dialog, Position position, int wantToEdit) {
        this.dialog = dialog;
        this.position = position;
        this.wantToEdit = wantToEdit;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 2) {
            dialog.openEditDialog(position, wantToEdit);
        } else if (option == 3) {
            dialog.presenter.confirmClear(false);
        }
    }
}
