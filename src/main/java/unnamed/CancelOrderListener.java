/*
 * Serves two cases set by its constructors: with a presenter it cancels the order in the detail;
 * with an adapter and row it reports the row's order id to the adapter's orderPresenter.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.order.viewholder.OrderViewHolder;

/**
 * Confirming "cancel order": cancels the order shown in the detail, or the order of the list row
 * that was tapped.
 */
public final class CancelOrderListener implements ConfirmDialog.PositiveCallback {
    public final OrderHostPresenter presenter;
    public final OrderListAdapter adapter;
    public final View row;

    public CancelOrderListener(OrderHostPresenter presenter) {
        this.presenter = presenter;
        this.adapter = null;
        this.row = null;
    }

    public CancelOrderListener(OrderListAdapter adapter, View row) {
        this.presenter = null;
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onPositiveClick() {
        // The presenter takes priority; the adapter constructor leaves it null, so list rows go on
        // to the row lookup.
        if (presenter != null) {
            presenter.cancelOrder();
            return;
        }
        OrderViewHolder holder = (OrderViewHolder) row.getTag();
        if (holder != null && holder.orderItem != null && adapter.orderPresenter != null) {
            // The id is passed as text, so 42 becomes "42"; a row with no holder or item, or an
            // adapter with no orderPresenter, does nothing.
            adapter.orderPresenter.onResult(String.valueOf(holder.orderItem.id));
        }
    }
}
