package unnamed;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment;
import mobi.gartator.widgets.viewGroup.StopLossTakeProfitLayout;

/**
 * Called when stop loss / take profit is switched on or off in the order form: the review button
 * is worked out again, since it also needs valid stop loss and take profit input.
 */
public final class StopLossTakeProfitEnableListener
        implements StopLossTakeProfitLayout.OnEnableStopLossTakeProfitListener, OnEnableStopLossTakeProfitHandler {
    public final BaseOrderEntryFragment fragment;

    public StopLossTakeProfitEnableListener(BaseOrderEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnable() {
        fragment.setReviewEnabled(fragment.reviewable);
    }
}
