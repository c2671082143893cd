/*
 * Shows fee items in a RecyclerView, one row per item. Each row has the fee type description as
 * its title and the amount formatted with its symbol and precision.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;

import mobi.gartator.ui.orderentry.orderform.adapter.OrderEntryItemViewHolder;

public class FeeAdapter extends RecyclerView.Adapter<OrderEntryItemViewHolder> {

    /**
     * Starts empty. The adapter reads this list directly for its count and rows, so callers fill
     * or replace it from outside.
     */
    public ArrayList<FeeItem> feeItems;

    public FeeAdapter() {
        feeItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return feeItems.size();
    }

    @Override
    public void onBindViewHolder(OrderEntryItemViewHolder holder, int position) {
        FeeItem feeItem = feeItems.get(position);
        holder.titleTv.setText(feeItem.feeTypeDesc);
        holder.valueTv.setFormattedValue(feeItem.amount, feeItem.symbol, "max", feeItem.precision);
    }

    @Override
    public OrderEntryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fee_order_entry, parent, false);
        return new OrderEntryItemViewHolder(inflate);
    }
}
