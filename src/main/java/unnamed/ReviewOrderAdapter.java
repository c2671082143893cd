/*
 * RecyclerView adapter for an order review list. Each LabeledValue in items becomes a row inflated
 * from item_review_order, showing a title and a value. Values are shown as text or as formatted
 * numbers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.order.viewholder.ReviewOrderViewHolder;

public class ReviewOrderAdapter extends RecyclerView.Adapter {
    /**
     * The adapter shows this list as it is and never notifies the view of changes to it.
     */
    public List<LabeledValue> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReviewOrderViewHolder reviewOrderViewHolder = (ReviewOrderViewHolder) viewHolder;
        LabeledValue labeledValue = this.items.get(i);
        reviewOrderViewHolder.titleTv.setText(labeledValue.getTitle());
        // String values are shown as plain text. Any other value is cast to Double and formatted
        // with its symbol, display style and precision, so a value that is neither String nor
        // Double throws ClassCastException.
        if (labeledValue.getValue() instanceof String) {
            reviewOrderViewHolder.valueTv.setText(String.valueOf(labeledValue.getValue()));
        } else {
            reviewOrderViewHolder.valueTv.setFormattedValue((Double) labeledValue.getValue(), labeledValue.getSymbol(), labeledValue.getDisplayStyle(), labeledValue.precision);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReviewOrderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_review_order, viewGroup, false));
    }
}
