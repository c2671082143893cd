package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.dashboard.priceladder.adapter.PriceLadderViewHolder;

/**
 * One side of the price ladder: a row per price level, its price and quantity, with a bar behind
 * the quantity as wide as the level's share of the largest quantity. A tap reports the level.
 */
public abstract class OrderAdapter extends RecyclerView.Adapter<PriceLadderViewHolder> {
    public final List<OrderQuote> orders = new ArrayList<>();
    public int mainColor;
    public int backgroundColor;
    public Listener listener;
    public boolean loaded;
    public int count;
    public int limit;
    public DisplayStyleConfig displayStyle = new DisplayStyleConfig();
    public int basePrecision = 2;
    public int quotePrecision = 2;
    /**
     * The measured width of the list, for the depth bars (0 until the list is measured).
     */
    public int width;

    public interface Listener {
        void onPriceChanged(OrderQuote orderQuote);
    }

    public void setOrders(List<OrderQuote> newOrders) {
        orders.clear();
        if (newOrders != null) {
            orders.addAll(newOrders);
        }
        notifyDataSetChanged();
    }

    @Override
    public PriceLadderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_ladder, parent, false);
        return new PriceLadderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceLadderViewHolder holder, int position) {
        OrderQuote order = orders.get(position);
        holder.order = order;
        holder.priceDecimals = quotePrecision;
        holder.quantityDecimals = basePrecision;
        holder.priceTv.setTextColor(mainColor);
        holder.priceTv.setFormattedValue(order.price, displayStyle.getPriceStyle(), quotePrecision);
        holder.quantityTv.setFormattedValue(order.amount, displayStyle.getCryptoStyle(), basePrecision);
        double largest = 0;
        for (OrderQuote quote : orders) {
            largest = Math.max(largest, quote.amount);
        }
        holder.quantityBackground.setBackgroundColor(backgroundColor);
        holder.quantityBackground.setPivotX(isBuySide() ? holder.itemView.getWidth() : 0);
        holder.quantityBackground.setScaleX(largest > 0 ? (float) (order.amount / largest) : 0f);
        holder.mainLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPriceChanged(order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Buy rows grow their bar from the right, sell rows from the left.
     */
    public abstract boolean isBuySide();
}
