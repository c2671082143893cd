/*
 * Connects a swipe-to-refresh gesture to the OrdersFragment's presenter, so each pull calls
 * presenter.refresh(); the listener keeps the fragment for as long as it lives.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.order.OrdersFragment;

public final class OrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OrdersFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.presenter.refresh();
    }

    public OrdersRefreshListener(OrdersFragment ordersFragment) {
        fragment = ordersFragment;
    }
}
