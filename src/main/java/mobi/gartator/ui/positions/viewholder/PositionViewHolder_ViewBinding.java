/*
 * Assigns each of PositionViewHolder's view fields from the row view and nulls them again on
 * unbind. A lookup throws if a required id is absent or the view has the wrong type. No listeners
 * are set, so unbind only clears fields, and it may run once.
 */
package mobi.gartator.ui.positions.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.MultiStylesTextView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.SwipeView;
import mobi.gartator.widgets.viewGroup.TradingTypeLabel;

public class PositionViewHolder_ViewBinding implements Unbinder {
  private PositionViewHolder target;

  public PositionViewHolder_ViewBinding(PositionViewHolder target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeView.class);
    // The close and claim buttons are bound as plain Views, so no type check applies to them.
    target.swipeBackLeftCloseBtn = Utils.findRequiredView(source, R.id.ln_close_button, "field 'swipeBackLeftCloseBtn'");
    target.swipeBackLeftClaimBtn = Utils.findRequiredView(source, R.id.ln_claim_button, "field 'swipeBackLeftClaimBtn'");
    target.currentlyPairCodeTv = Utils.findRequiredViewAsType(source, R.id.currently_pair_code, "field 'currentlyPairCodeTv'", MultiStylesTextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantityTv'", FormattedPrecisionTextView.class);
    target.openPriceTv = Utils.findRequiredViewAsType(source, R.id.open_price, "field 'openPriceTv'", FormattedPrecisionTextView.class);
    target.pnlTv = Utils.findRequiredViewAsType(source, R.id.pnl, "field 'pnlTv'", FormattedPrecisionTextView.class);
    target.tradingTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_trading_type, "field 'tradingTypeTv'", TradingTypeLabel.class);
    // main_layout must exist in the row, or this throws, but the view it finds is not stored.
    Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.marketTypeTv = Utils.findRequiredViewAsType(source, R.id.market_type, "field 'marketTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.swipeBackLeftCloseBtn = null;
    target.swipeBackLeftClaimBtn = null;
    target.currentlyPairCodeTv = null;
    target.quantityTv = null;
    target.openPriceTv = null;
    target.pnlTv = null;
    target.tradingTypeTv = null;
    target.marketTypeTv = null;
  }
}
