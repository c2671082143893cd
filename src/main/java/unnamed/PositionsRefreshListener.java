/*
 * A swipe-to-refresh gesture asks the positions fragment's presenter to reload positions, so the
 * presenter must be set on the fragment before the first refresh.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.positions.PositionsFragment;

public final class PositionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PositionsFragment fragment;

    public PositionsRefreshListener(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.positionsPresenter.loadPositions();
    }
}
