/*
 * Click handler for order rows that sets the analytics source, takes the OrderViewHolder stored as
 * the clicked view's tag, and opens that order's detail with the fragment's child manager and
 * load-more callback.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.order.OrdersFragment;
import mobi.gartator.ui.order.viewholder.OrderViewHolder;

public final class OrderManagerClickListener implements View.OnClickListener {
    public final OrdersFragment fragment;

    public OrderManagerClickListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getAnalytics().source = "order_manager_000";
        // The clicked view's tag must be an OrderViewHolder, or the cast throws
        // ClassCastException.
        OrderViewHolder holder = (OrderViewHolder) view.getTag();
        IntentNavigator.openOrderDetail(
                fragment.getChildFragmentManager(),
                holder.orderItem,
                fragment.loadMoreCallback);
    }
}
