/*
 * Opens the order detail for a clicked row of the live orders list, reading the OrderViewHolder
 * stored as the view's tag and passing the fragment's child fragment manager and data listener.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

import mobi.gartator.ui.dashboard.liveorder.LiveOrdersFragment;
import mobi.gartator.ui.order.viewholder.OrderViewHolder;

public final class OrderClickListener
implements View.OnClickListener {
    public final LiveOrdersFragment fragment;

    @Override
    public final void onClick(View view) {
        LiveOrdersFragment liveOrdersFragment = this.fragment;
        Objects.requireNonNull(liveOrdersFragment);
        // The tag must be an OrderViewHolder, otherwise the cast throws.
        OrderViewHolder orderViewHolder = (OrderViewHolder)view.getTag();
        IntentNavigator.openOrderDetail(liveOrdersFragment.getChildFragmentManager(), orderViewHolder.orderItem, liveOrdersFragment.dataListener);
    }

    public OrderClickListener(LiveOrdersFragment liveOrdersFragment) {
        this.fragment = liveOrdersFragment;
    }
}
