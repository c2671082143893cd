package unnamed;

import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * The swipe hint on the first position row was dismissed: it is not shown again until armed anew.
 */
public final class PositionsUpdateCallback implements SwipeView.DismissListener {
    public final PositionsFragment fragment;

    public PositionsUpdateCallback(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.positionsAdapter.swipeHintEnabled = false;
    }
}
