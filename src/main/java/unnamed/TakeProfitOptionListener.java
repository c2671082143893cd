package unnamed;

import mobi.gartator.ui.positions.detail.PositionDetailDialog;

/**
 * The take profit options of a position: 0 edits the take profit, 1 clears it (after a
 * confirmation when that setting is on).
 */
public final class TakeProfitOptionListener implements TpSlEditDialogFragment.OptionSelectedListener {
    public final PositionDetailDialog dialog;
    public final Position position;
    public final int wantToEdit;

    public TakeProfitOptionListener(PositionDetailDialog dialog, Position position, int wantToEdit) {
        this.dialog = dialog;
        this.position = position;
        this.wantToEdit = wantToEdit;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 0) {
            dialog.openEditDialog(position, wantToEdit);
        } else if (option == 1) {
            dialog.presenter.confirmClear(true);
        }
    }
}
