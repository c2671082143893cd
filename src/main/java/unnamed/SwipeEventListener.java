package unnamed;

import mobi.gartator.ui.order.OrdersFragment;
import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * The swipe hint on the first order row was dismissed: it is not shown again.
 */
public final class SwipeEventListener implements SwipeView.DismissListener {
    public final OrdersFragment fragment;

    public SwipeEventListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        OrderListAdapter adapter = fragment.ordersAdapter;
        adapter.pendingSwipe = false;
    }
}
