/*
 * Forwards the three choices of the close-all-positions dialog to the dashboard position
 * fragment's presenter, passing "long", "short" or an empty string as the argument of
 * closePositions.
 */
package unnamed;

import mobi.gartator.ui.dashboard.position.DashboardPositionFragment;
import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;

public class CloseAllPositionsListener implements CloseAllPositionsDialog.OptionListener {

    public final DashboardPositionFragment fragment;

    public CloseAllPositionsListener(DashboardPositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void closeLongPositions() {
        fragment.presenter.closePositions("long");
    }

    @Override
    public void closeShortPositions() {
        fragment.presenter.closePositions("short");
    }

    @Override
    public void closeAllPositions() {
        // The all-positions choice passes an empty string, not null; what it closes is decided
        // inside closePositions.
        fragment.presenter.closePositions("");
    }
}
