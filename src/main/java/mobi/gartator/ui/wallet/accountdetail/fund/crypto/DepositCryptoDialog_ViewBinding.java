/*
 * Binds a DepositCryptoDialog's currency title, network label, currency image and content frame.
 * It gives the more-info icon a debounced click handler that shows the dialog's more-info dialog
 * and records analytics. The more-info view is stored both on the dialog and in a private field,
 * because unbind clears the dialog's field but still needs the view to remove its listener.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

import unnamed.AnalyticsTracker;
import unnamed.BaseSimpleDialogFragment;

public class DepositCryptoDialog_ViewBinding implements Unbinder {
  private DepositCryptoDialog target;

  private View moreInfoClickView;

  public DepositCryptoDialog_ViewBinding(final DepositCryptoDialog target, View source) {
    this.target = target;

    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.tv_currency_title, "field 'currencyTv'", TextView.class);
    target.spNetworkTv = Utils.findRequiredViewAsType(source, R.id.tv_sp_network, "field 'spNetworkTv'", TextView.class);
    // A single lookup serves both the moreInfoV field and the click handler, so the field receives
    // the untyped View.
    View view = Utils.findRequiredView(source, R.id.more_info_iv, "field 'moreInfoV' and method 'onMoreInfoClicked'");
    target.moreInfoV = view;
    moreInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseSimpleDialogFragment moreInfoDialog = target.moreInfoDialog;
        // If moreInfoDialog is still null, the tap is ignored and no analytics are recorded.
        if (moreInfoDialog != null) {
          moreInfoDialog.show(target.getChildFragmentManager(), "Show More Info");
          AnalyticsTracker.getInstance(target.getContext()).screenName = "deposit_crypto_currency_200";
          target.trackEvent("deposit_crypto_currency_tip_200");
        }
      }
    });
    target.currencyIv = Utils.findRequiredViewAsType(source, R.id.currency_img, "field 'currencyIv'", CurrencyImageView.class);
    target.contentF = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentF'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DepositCryptoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyTv = null;
    target.spNetworkTv = null;
    target.moreInfoV = null;
    target.currencyIv = null;
    target.contentF = null;

    // The listener is removed through the private reference because target.moreInfoV was already
    // nulled above.
    moreInfoClickView.setOnClickListener(null);
    moreInfoClickView = null;
  }
}
