/*
 * Looks up each of MarketViewHolder's ten row views by id and writes them into its fields, then
 * clears all ten again on unbind. Every lookup is required, so a row layout missing an id, or
 * holding a view of the wrong class under it, fails when the binding is built rather than later
 * when the field is read.
 */
package mobi.gartator.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.MultiStylesTextView;
import mobi.gartator.widgets.viewCustom.CurrencyImageView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class MarketViewHolder_ViewBinding implements Unbinder {
  private MarketViewHolder target;

  /**
   * No listeners are set here, so unbind only has fields to clear.
   */
  public MarketViewHolder_ViewBinding(MarketViewHolder target, View source) {
    this.target = target;

    target.pairCurrencyTv = Utils.findRequiredViewAsType(source, R.id.pair_currency, "field 'pairCurrencyTv'", MultiStylesTextView.class);
    target.priceValueTv = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValueTv'", FormattedPrecisionTextView.class);
    target.exchangeValueTv = Utils.findRequiredViewAsType(source, R.id.exchange_value, "field 'exchangeValueTv'", FormattedPrecisionTextView.class);
    target.changeRatioTv = Utils.findRequiredViewAsType(source, R.id.change_ratio, "field 'changeRatioTv'", TextView.class);
    target.vol24hTv = Utils.findRequiredViewAsType(source, R.id.tv_24h_vol, "field 'vol24hTv'", TextView.class);
    target.volumeValueTv = Utils.findRequiredViewAsType(source, R.id.volume_value, "field 'volumeValueTv'", FormattedPrecisionTextView.class);
    target.currencyPostfixTv = Utils.findRequiredViewAsType(source, R.id.tv_currency_postfix, "field 'currencyPostfixTv'", TextView.class);
    target.favoriteIconIv = Utils.findRequiredViewAsType(source, R.id.favorites_icon, "field 'favoriteIconIv'", ImageView.class);
    target.coinIconIv = Utils.findRequiredViewAsType(source, R.id.coin_icon_img, "field 'coinIconIv'", CurrencyImageView.class);
    // divider is taken as a plain View, so any view class under that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.view_divider3, "field 'divider'");
  }

  @Override
  public void unbind() {
    MarketViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pairCurrencyTv = null;
    target.priceValueTv = null;
    target.exchangeValueTv = null;
    target.changeRatioTv = null;
    target.vol24hTv = null;
    target.volumeValueTv = null;
    target.currencyPostfixTv = null;
    target.favoriteIconIv = null;
    target.coinIconIv = null;
    target.divider = null;
  }
}
