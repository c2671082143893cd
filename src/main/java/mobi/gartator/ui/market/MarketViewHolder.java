/*
 * Holds one market row's views, bound by ButterKnife when the holder is built, plus per-row state
 * (position, priceMode, item). It also keeps the colors and change-ratio backgrounds, resolved
 * once from the row's context and theme. applyChangeRatioStyle, also reachable as setChangeState,
 * restyles the change-ratio label from a style code and a search-mode flag. The other fields are
 * public so outside code can fill and read them.
 */
package mobi.gartator.ui.market;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.MultiStylesTextView;
import mobi.gartator.widgets.viewCustom.CurrencyImageView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import unnamed.AppUtils;
import unnamed.Product;

public class MarketViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.pair_currency)
    public MultiStylesTextView pairCurrencyTv;
    @BindView(R.id.price_value)
    public FormattedPrecisionTextView priceValueTv;
    @BindView(R.id.exchange_value)
    public FormattedPrecisionTextView exchangeValueTv;
    @BindView(R.id.change_ratio)
    public TextView changeRatioTv;
    @BindView(R.id.tv_24h_vol)
    public TextView vol24hTv;
    @BindView(R.id.volume_value)
    public FormattedPrecisionTextView volumeValueTv;
    @BindView(R.id.tv_currency_postfix)
    public TextView currencyPostfixTv;
    @BindView(R.id.favorites_icon)
    public ImageView favoriteIconIv;
    @BindView(R.id.coin_icon_img)
    public CurrencyImageView coinIconIv;
    @BindView(R.id.view_divider3)
    public View divider;

    public int position;
    /** The adapter's price mode for this row: 0 = change in %, 1 = absolute change. */
    public int priceMode;
    public Product item;

    public Context context;

    /**
     * Theme colors resolved in the constructor: neutral label text, rising moves (buy) and falling
     * moves (sell).
     */
    public int buySellTextColor;
    public int buyColor;
    public int sellColor;
    /**
     * Backgrounds for normal-mode labels by style; changeRatioNullSearchBg is used only for a zero
     * change in search mode.
     */
    public Drawable changeRatioUpBg;
    public Drawable changeRatioDownBg;
    public Drawable changeRatioNullBg;
    public Drawable changeRatioNullSearchBg;

    public MarketViewHolder(View view) {
        super(view);
        // Fills the @BindView fields from this row view; it must run before any style method
        // touches changeRatioTv.
        ButterKnife.bind(this, view);
        context = view.getContext();
        changeRatioUpBg = context.getDrawable(R.drawable.market_change_ratio_up_bg);
        changeRatioDownBg = context.getDrawable(R.drawable.market_change_ratio_down_bg);
        changeRatioNullBg = context.getDrawable(R.drawable.market_change_ratio_null_bg);
        changeRatioNullSearchBg = context.getDrawable(R.drawable.market_change_ratio_null_search_mode_bg);
        buyColor = AppUtils.getThemeColor(context, R.attr.buy);
        sellColor = AppUtils.getThemeColor(context, R.attr.sell);
        buySellTextColor = AppUtils.getThemeColor(context, R.attr.text_buy_sell_button);
    }

    /** MarketAdapter's name for applyChangeRatioStyle. */
    public final void setChangeState(int state, boolean isSearchMode) {
        applyChangeRatioStyle(state, isSearchMode);
    }

    // style: 0 = no change, 1 = falling, 2 = rising
    public final void applyChangeRatioStyle(int style, boolean isSearchMode) {
        // Search mode right-aligns the label and shows rising or falling moves as colored text
        // with no background; only the no-change case keeps a background.
        if (isSearchMode) {
            changeRatioTv.setGravity(Gravity.END);
            switch (style) {
                case 0:
                    changeRatioTv.setTextColor(buySellTextColor);
                    changeRatioTv.setBackground(changeRatioNullSearchBg);
                    break;
                case 1:
                    changeRatioTv.setTextColor(sellColor);
                    changeRatioTv.setBackground(null);
                    break;
                case 2:
                    changeRatioTv.setTextColor(buyColor);
                    changeRatioTv.setBackground(null);
                    break;
            }
        } else {
            // Normal mode centers the label and resets its text color before the switch, so a
            // no-change row reused from a rising or falling one drops the old color.
            changeRatioTv.setGravity(Gravity.CENTER);
            changeRatioTv.setTextColor(buySellTextColor);
            // A style code other than 0, 1 or 2 matches no case and leaves whatever background the
            // row had before.
            switch (style) {
                case 0:
                    changeRatioTv.setBackground(changeRatioNullBg);
                    break;
                case 1:
                    changeRatioTv.setTextColor(sellColor);
                    changeRatioTv.setBackground(changeRatioDownBg);
                    break;
                case 2:
                    changeRatioTv.setTextColor(buyColor);
                    changeRatioTv.setBackground(changeRatioUpBg);
                    break;
            }
        }
    }
}
