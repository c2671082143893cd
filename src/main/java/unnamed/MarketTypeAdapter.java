/*
 * RecyclerView adapter for the market type list. items holds the labels, currentItem names the
 * label shown as checked, and one clickListener is shared by all rows. Each bind sets the text,
 * check icon, tag and listener, and the holder finds its two views once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The market types to pick from. Each row carries its label as its tag, which the click listener
 * reads; the current type is checked.
 */
public class MarketTypeAdapter extends RecyclerView.Adapter<MarketTypeAdapter.ItemViewHolder> {
    /**
     * Callers fill this list directly. After a change, a notify method must be called so
     * RecyclerView binds again.
     */
    public final List<String> items = new ArrayList<>();
    /**
     * Compared with each label ignoring case. When it is null, no row is checked.
     */
    public String currentItem;
    public View.OnClickListener clickListener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_type, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        String item = items.get(position);
        holder.labelTv.setText(item);
        // INVISIBLE, unlike GONE, keeps the icon's space, so checked and unchecked rows lay out
        // alike.
        holder.checkedIv.setVisibility(item.equalsIgnoreCase(currentItem) ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind because rows are recycled. A reused row would otherwise carry the
        // previous item's label to the click listener.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelTv;
        public final ImageView checkedIv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.market_type_label);
            checkedIv = itemView.findViewById(R.id.market_type_checked_ic);
        }
    }
}
