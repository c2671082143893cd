/*
 * Recycler adapter for the market list that binds Product rows to MarketViewHolder. Each row shows
 * the last price, the 24h volume in the home currency, a converted price and the 24h change. The
 * holder is stored as a tag on the row and on its star icon, so the shared click listeners can
 * find the bound Product without creating objects per row. favoriteCodes is the adapter's own
 * record of starred pair codes: the star listener edits it and notifies OnMarketItemListener, and
 * binding reads it to draw the star. Tapping the change text flips priceMode for every row and
 * rebinds all rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.market.MarketViewHolder;

public class MarketAdapter extends LoadMoreAdapter {

    public interface OnMarketItemListener {
        void onItemClick(Product product);
        void onFavoriteClick(Product product, boolean isFavorite);
    }

    public LayoutInflater inflater;
    public MarketAdapter.OnMarketItemListener listener;
    /**
     * Pair codes of starred products. It is a List, so contains and remove scan it, and it stays
     * free of duplicates only because the star listener checks contains before adding.
     */
    public List<String> favoriteCodes;

    /**
     * When true, rows use the search layout and every row, the first included, shows its divider.
     */
    public boolean searchMode;
    /**
     * 0 shows the 24h change as a percentage and 1 as an absolute difference; with any other value
     * and a positive 24h price, binding leaves the change text as it was.
     */
    public int priceMode;

    /**
     * Must be set before binding, because its precision and code are read without a null check.
     */
    public Currency homeCurrency;
    /**
     * Optional; when null, the converted price uses item.exchangeRate with a dollar sign and two
     * decimals.
     */
    public Currency displayCurrency;

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The holder stored as the row's tag during binding identifies which Product was
            // tapped.
            MarketViewHolder holder = (MarketViewHolder) v.getTag();
            if (listener != null) {
                listener.onItemClick(holder.item);
            }
        }
    };

    public View.OnClickListener changeRatioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switches between the percentage (0) and the absolute (1) change display
            priceMode = priceMode == 1 ? 0 : 1;
            // A full refresh, because every row must show its change in the new mode.
            notifyDataSetChanged();
        }
    };

    public View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MarketViewHolder holder = (MarketViewHolder) v.getTag();
            Product item = holder.item;

            // Toggle: a code already present is removed, otherwise it is added, and favorite holds
            // the new state.
            boolean favorite = !favoriteCodes.contains(item.currencyPairCode);
            if (favorite) {
                favoriteCodes.add(item.currencyPairCode);
            } else {
                favoriteCodes.remove(item.currencyPairCode);
            }

            if (favorite) {
                // Updates the icon directly instead of rebinding the row.
                holder.favoriteIconIv.setImageResource(R.drawable.ic_star_active);
            } else {
                holder.favoriteIconIv.setImageResource(R.drawable.ic_star_inactive);
            }

            if (listener != null) {
                // The listener receives the new state after the local list has already changed.
                listener.onFavoriteClick(item, favorite);
            }
        }
    };

    public MarketAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Starts empty, so no row is starred until codes are added.
        favoriteCodes = new ArrayList<>();
    }

    @Override
    public int getDataViewType(int datePos) {
        // The layout resource id doubles as the view type, and onCreateViewHolder inflates it
        // directly.
        return searchMode? R.layout.item_market_search : R.layout.item_market;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        MarketViewHolder holder = (MarketViewHolder) h;
        Product item = (Product) items.get(position);
        Currency displayCurrency = this.displayCurrency;
        Currency homeCurrency = this.homeCurrency;
        boolean isFavorite = favoriteCodes.contains(item.currencyPairCode);
        int priceMode = this.priceMode;
        boolean isSearchResult = this.searchMode;
        // In the normal list the first row has no divider, while search results show a divider on
        // every row.
        boolean showDivider = isSearchResult || position != 0;

        holder.item = item;
        holder.priceMode = priceMode;
        holder.coinIconIv.setCurrency(item.baseCurrency);
        // Splits the pair code after the base currency; for example, a base of length 3 splits
        // BTCUSD into BTC and USD.
        holder.pairCurrencyTv.setSplitPosition(item.baseCurrency.length());
        holder.pairCurrencyTv.setSeparateFormat(holder.context.getString(R.string.currency_pair_separate_symbol));
        holder.pairCurrencyTv.setText(item.currencyPairCode);
        // A missing display style falls back to "max" and is reported
        if (item.getQuotedDisplayStyle() == null) {
            item.setQuotedDisplayStyle("max");
            FirebaseCrashlytics.getInstance()
                    .recordException(new RuntimeException("null quoted display style" + item.currencyPairCode));
        }
        holder.priceValueTv.setPriceValue(item.lastTradedPrice, item.symbol, item.getQuotedDisplayStyle(), item.quotedPrecision);
        if (item.getBaseDisplayStyle() == null) {
            item.setBaseDisplayStyle("max");
            FirebaseCrashlytics.getInstance()
                    .recordException(new RuntimeException("null base display style" + item.currencyPairCode));
        }
        holder.vol24hTv.setText(R.string.market_search_volume_prefix);
        // Volume is converted with btcExchangeRate and shown with the home currency's precision,
        // followed by its code as a suffix.
        holder.volumeValueTv.setAmountValue(item.volume24h * item.btcExchangeRate, item.getBaseDisplayStyle(), homeCurrency.quotingPrecision);
        holder.currencyPostfixTv.setText(" " + homeCurrency.currency);

        double exchangeRate = item.exchangeRate;
        String symbol;
        int homePrecision;
        if (displayCurrency != null) {
            // A display currency equal to the quoted currency uses a rate of 1, otherwise the
            // item's convertedExchangeRate. For example, price 100 at rate 0.9 shows about 90.
            exchangeRate = displayCurrency.currency.equalsIgnoreCase(item.quotedCurrency) ? 1.0 : item.convertedExchangeRate;
            symbol = displayCurrency.symbol;
            homePrecision = item.homePrecision;
        } else {
            symbol = "$";
            homePrecision = 2;
        }
        holder.exchangeValueTv.setPriceValue(item.lastTradedPrice * exchangeRate, "\u2248" + symbol, item.getQuotedDisplayStyle(), homePrecision);

        // Change state: 0 neutral, 1 falling, 2 rising
        if (item.lastPrice24h <= 0.0) {
            // A zero or negative previous price gives no ratio, so the row is neutral and the
            // change text is empty.
            holder.setChangeState(0, isSearchResult);
            holder.changeRatioTv.setText("");
        } else if (holder.priceMode == 0) {
            // Percent change from the 24h price, made positive because the sign is written
            // separately. For example, 110 against 100 gives 10 and shows +10%.
            double ratio = Math.abs(item.lastPrice24h > 0.0 ? 100.0 * (item.lastTradedPrice / item.lastPrice24h - 1.0) : 0.0);
            // An unchanged price counts as rising.
            if (item.lastTradedPrice >= item.lastPrice24h) {
                holder.setChangeState(2, isSearchResult);
                holder.changeRatioTv.setText(String.format("+%s%%", NumberFormatUtils.formatPercent(ratio)));
            } else {
                holder.setChangeState(1, isSearchResult);
                holder.changeRatioTv.setText(String.format("-%s%%", NumberFormatUtils.formatPercent(ratio)));
            }
        } else if (holder.priceMode == 1) {
            // Absolute difference; for example, 95 against 100 gives 5 and shows -5 through
            // formatChange.
            double change = Math.abs(item.lastTradedPrice - item.lastPrice24h);
            if (item.lastTradedPrice >= item.lastPrice24h) {
                holder.setChangeState(2, isSearchResult);
                holder.changeRatioTv.setText(String.format("+%s", NumberFormatUtils.formatChange(change)));
            } else {
                holder.setChangeState(1, isSearchResult);
                holder.changeRatioTv.setText(String.format("-%s", NumberFormatUtils.formatChange(change)));
            }
        }

        if (isFavorite) {
            holder.favoriteIconIv.setImageResource(R.drawable.ic_star_active);
        } else {
            holder.favoriteIconIv.setImageResource(R.drawable.ic_star_inactive);
        }
        holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // Tags the holder on the row and on the icon so the shared listeners can reach it;
        // rebinding a recycled row overwrites both tags.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(itemClickListener);
        holder.changeRatioTv.setOnClickListener(changeRatioClickListener);
        holder.favoriteIconIv.setTag(holder);
        holder.favoriteIconIv.setOnClickListener(favoriteClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // pos is the view type, which is the layout id returned by getDataViewType.
        View view = inflater.inflate(pos, viewGroup, false);
        return new MarketViewHolder(view);
    }


    /**
     * Replaces the first row whose Product id matches and refreshes only that row. Null entries
     * are skipped, and if nothing matches, nothing changes.
     */
    public void updateItem(Product itemUpdate) {
        for (int i = 0, c = getItemCount(); i < c; i++) {
            Product next = (Product) items.get(i);
            if (next != null && next.id == itemUpdate.id) {
                items.set(i, itemUpdate);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
