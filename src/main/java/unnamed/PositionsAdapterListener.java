package unnamed;

import mobi.gartator.ui.positions.PositionsFragment;

/**
 * Lets the positions list tell its screen that rows were added or removed, so the empty state,
 * the close-all button and the account data follow.
 */
public final class PositionsAdapterListener implements PositionsFragment.PositionsCallback {
    public final PositionsFragment fragment;

    public PositionsAdapterListener(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemCountChanged() {
        fragment.updateViewVisibility();
    }
}
