/*
 * Holds the views of one order row in a list, where a swipe layout reveals edit and cancel
 * buttons. ButterKnife fills the annotated fields in the constructor. closeSwipe animates the row
 * shut. The interface's reset callback is left empty.
 */
package mobi.gartator.ui.order.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.MultiStylesTextView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.SwipeView;
import mobi.gartator.widgets.viewGroup.TradingTypeLabel;

import unnamed.OrderInfo;
import unnamed.SwipeClosable;

public class OrderViewHolder extends RecyclerView.ViewHolder implements SwipeClosable {

  /**
   * Not set in this class; it is assigned by whoever binds data to the row.
   */
  public OrderInfo orderItem;

  @BindView(R.id.swipe_layout)
  public SwipeView swipeLayout;

  @BindView(R.id.ln_edit_button)
  public View swipeBackLeftEditBtn;

  @BindView(R.id.ln_cancel_button)
  public View swipeBackLeftCancelBtn;

  @BindView(R.id.currently_pair_code)
  public MultiStylesTextView currentlyPairCodeTv;

  @BindView(R.id.tv_trading_type)
  public TradingTypeLabel tradingTypeTv;

  @BindView(R.id.quantity)
  public FormattedPrecisionTextView quantityTv;

  @BindView(R.id.price)
  public FormattedPrecisionTextView priceTv;

  @BindView(R.id.order_type)
  public TextView orderTypeTv;

  @BindView(R.id.market_type)
  public TextView marketTypeTv;

  @BindView(R.id.filled_percent)
  public TextView filledPercentTv;

  public Resources resources;

  public OrderViewHolder(View itemView) {
    super(itemView);
    // Taken from the item view once, so binding code can read strings and colours without a
    // Context.
    resources = itemView.getResources();
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void closeSwipe() {
    // swipeLayout is null before binding and after unbind, so the call is skipped then.
    if(swipeLayout != null) swipeLayout.animateClose();
  }

  @Override
  public void onSwipeReset() {
  }
}
