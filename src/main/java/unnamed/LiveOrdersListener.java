package unnamed;

import mobi.gartator.ui.dashboard.liveorder.LiveOrdersFragment;

/**
 * An order changed from its row (edited or its stops updated): the live orders load again.
 */
public final class LiveOrdersListener implements OrderActionListener {
    public final LiveOrdersFragment fragment;

    public LiveOrdersListener(LiveOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.reloadOrders();
    }
}
