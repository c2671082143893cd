/*
 * ButterKnife binding for the exchange success screen. It assigns the five display views and
 * attaches debounced click listeners to the exchange-more and close buttons. Both listeners call
 * target.onBackPressed, so either button ends the screen with RESULT_OK. unbind clears the fields
 * and detaches the listeners.
 */
package mobi.gartator.ui.quickexchange.result;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class QuickExchangeSuccessActivity_ViewBinding implements Unbinder {
  private QuickExchangeSuccessActivity target;

  /**
   * The button views are kept here only so unbind can remove their listeners.
   */
  private View exchangeMoreButton;
  private View closeButton;

  public QuickExchangeSuccessActivity_ViewBinding(QuickExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickExchangeSuccessActivity_ViewBinding(final QuickExchangeSuccessActivity target, View source) {
    this.target = target;

    target.exchangedCurrencyImg = Utils.findRequiredViewAsType(source, R.id.exchanged_currency_img, "field 'exchangedCurrencyImg'", CurrencyImageView.class);
    target.receivedCurrencyImg = Utils.findRequiredViewAsType(source, R.id.received_currency_img, "field 'receivedCurrencyImg'", CurrencyImageView.class);
    target.exchangedAmountTv = Utils.findRequiredViewAsType(source, R.id.exchanged_currency_amount_tv, "field 'exchangedAmountTv'", FormattedPrecisionTextView.class);
    target.receivedAmountTv = Utils.findRequiredViewAsType(source, R.id.received_currency_amount_tv, "field 'receivedAmountTv'", FormattedPrecisionTextView.class);
    target.successMessageTv = Utils.findRequiredViewAsType(source, R.id.success_message_tv, "field 'successMessageTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exchange_more_btn, "method 'onClickExchangeMoreButton'");
    exchangeMoreButton = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // The close button runs the same back action as the exchange-more button.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickExchangeMoreButton'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    QuickExchangeSuccessActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangedCurrencyImg = null;
    target.receivedCurrencyImg = null;
    target.exchangedAmountTv = null;
    target.receivedAmountTv = null;
    target.successMessageTv = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    exchangeMoreButton.setOnClickListener(null);
    exchangeMoreButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
