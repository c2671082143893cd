/*
 * Turns each close option chosen in the close-all dialog into a closePositions call on the
 * fragment's presenter.
 */
package unnamed;

import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.ui.positions.PositionsFragment;

public class PositionsCloseListener implements CloseAllPositionsDialog.OptionListener {

    public final PositionsFragment fragment;

    public PositionsCloseListener(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void closeLongPositions() {
        // Each option passes its own side string to the same presenter method.
        fragment.positionsPresenter.closePositions("long");
    }

    @Override public void closeShortPositions() {
        fragment.positionsPresenter.closePositions("short");
    }

    @Override public void closeAllPositions() {
        // The all-positions option passes an empty string instead of a side name.
        fragment.positionsPresenter.closePositions("");
    }
}
