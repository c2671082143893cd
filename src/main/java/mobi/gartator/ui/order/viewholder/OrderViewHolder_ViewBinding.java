/*
 * Looks up each view of an order row by id and stores it in the holder's public fields. unbind
 * clears them again. Each lookup is required, so a row layout missing any of these ids, or holding
 * the wrong view type, throws during construction. The quoted text names the field in that error.
 * The two swipe buttons are fetched as plain View, so they need no type check. unbind may run only
 * once, and a second call throws.
 */
package mobi.gartator.ui.order.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.MultiStylesTextView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.SwipeView;
import mobi.gartator.widgets.viewGroup.TradingTypeLabel;

public class OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind and checked there, so it doubles as the once-only flag.
   */
  private OrderViewHolder target;

  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeView.class);
    // Plain findRequiredView is used here because the field type is View and no cast check is
    // needed.
    target.swipeBackLeftEditBtn = Utils.findRequiredView(source, R.id.ln_edit_button, "field 'swipeBackLeftEditBtn'");
    target.swipeBackLeftCancelBtn = Utils.findRequiredView(source, R.id.ln_cancel_button, "field 'swipeBackLeftCancelBtn'");
    target.currentlyPairCodeTv = Utils.findRequiredViewAsType(source, R.id.currently_pair_code, "field 'currentlyPairCodeTv'", MultiStylesTextView.class);
    target.tradingTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_trading_type, "field 'tradingTypeTv'", TradingTypeLabel.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantityTv'", FormattedPrecisionTextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", FormattedPrecisionTextView.class);
    target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderTypeTv'", TextView.class);
    target.marketTypeTv = Utils.findRequiredViewAsType(source, R.id.market_type, "field 'marketTypeTv'", TextView.class);
    target.filledPercentTv = Utils.findRequiredViewAsType(source, R.id.filled_percent, "field 'filledPercentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so none of the row's views stay reachable
    // through the holder after unbind.
    target.swipeLayout = null;
    target.swipeBackLeftEditBtn = null;
    target.swipeBackLeftCancelBtn = null;
    target.currentlyPairCodeTv = null;
    target.tradingTypeTv = null;
    target.quantityTv = null;
    target.priceTv = null;
    target.orderTypeTv = null;
    target.marketTypeTv = null;
    target.filledPercentTv = null;
  }
}
