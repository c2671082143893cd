/*
 * Binds each Product row of the watchlist and forwards row and star taps to the listener when one
 * is set. A row shows the pair code split after its base currency, the last traded price at the
 * quote precision, the percent change from the 24h price and a star for whether the code is in
 * favoriteCodes. updateItem swaps one row in place by pair code, so a live update redraws only
 * that row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import mobi.gartator.widgets.MultiStylesTextView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the home watchlist: pair, last price, 24h change and the favourite star.
 */
public class WatchListAdapter extends LoadMoreAdapter<WatchListAdapter.ViewHolder> {

    public interface WatchListAdapterListener {
        void onItemClick(Product item);

        void onFavoriteClick(Product currencyPair, boolean isFavorite);
    }

    public final Context context;
    public WatchListAdapterListener listener;
    /**
     * Codes are matched exactly, so a code stored in a different case shows an inactive star.
     */
    public List<String> favoriteCodes = new ArrayList<>();
    public Currency displayCurrency;
    public Currency homeCurrency;

    public WatchListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the row of the same pair with the updated market.
     */
    public void updateItem(Product product) {
        // Matches the first Product row whose pair code equals the new one; rows of other types
        // are skipped, and with no match nothing changes.
        if (product == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Product && TextUtils.equals(((Product) item).currencyPairCode, product.currencyPairCode)) {
                items.set(i, product);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watchlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = (Product) items.get(position);
        boolean favorite = favoriteCodes.contains(product.currencyPairCode);
        // The pair and its price as the markets list (MarketAdapter) shows them.
        holder.pairTv.setSplitPosition(product.baseCurrency.length());
        holder.pairTv.setSeparateFormat(context.getString(R.string.currency_pair_separate_symbol));
        holder.pairTv.setText(product.currencyPairCode);
        holder.priceTv.setPriceValue(product.lastTradedPrice, product.symbol, product.getQuotedDisplayStyle(), product.quotedPrecision);
        // Example: last 110 against 100 24h ago gives (10 / 100) * 100 = 10, shown as +10.00%;
        // with no positive 24h price the change is 0, shown as +0.00%.
        double change = product.lastPrice24h > 0
                ? (product.lastTradedPrice - product.lastPrice24h) / product.lastPrice24h * 100 : 0;
        // Locale.US keeps the dot as the decimal separator whatever the device locale is, and %+
        // always prints the sign.
        holder.changeTv.setText(String.format(Locale.US, "%+.2f%%", change));
        holder.favoriteIv.setImageResource(favorite ? R.drawable.ic_star_active : R.drawable.ic_star_inactive);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(product);
            }
        });
        holder.favoriteIv.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the favourite state as it was at bind time; the listener decides what to
                // toggle.
                listener.onFavoriteClick(product, favorite);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final MultiStylesTextView pairTv;
        public final FormattedPrecisionTextView priceTv;
        public final TextView changeTv;
        public final ImageView favoriteIv;

        /**
         * Looks up the four views once, so binding does no further findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            pairTv = itemView.findViewById(R.id.tv_pair);
            priceTv = itemView.findViewById(R.id.tv_price);
            changeTv = itemView.findViewById(R.id.tv_change);
            favoriteIv = itemView.findViewById(R.id.iv_favorite);
        }
    }
}
