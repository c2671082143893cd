/*
 * ButterKnife binding for one funding currency row. The constructor looks up the icon, name,
 * balance, check mark and divider in the row view and assigns them to the `ItemViewHolder`.
 * `unbind` nulls them all and can run only once.
 */
package mobi.gartator.ui.orderentry.funding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public final class FundingCurrencyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FundingCurrencyAdapter.ItemViewHolder target;

  public FundingCurrencyAdapter$ItemViewHolder_ViewBinding(FundingCurrencyAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` fails when the id is absent or the view has another type. The
    // quoted field name is used in that error message.
    target.currencyNameTv = Utils.findRequiredViewAsType(source, R.id.currency_name_tv, "field 'currencyNameTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.currency_balance_tv, "field 'balanceTv'", TextView.class);
    target.checkedIc = Utils.findRequiredViewAsType(source, R.id.currency_checked_ic, "field 'checkedIc'", ImageView.class);
    target.currencyImg = Utils.findRequiredViewAsType(source, R.id.currency_icon_img, "field 'currencyImg'", CurrencyImageView.class);
    // The divider is kept as a plain `View`, so it is looked up without a type cast.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    FundingCurrencyAdapter.ItemViewHolder target = this.target;
    // A repeat call throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyNameTv = null;
    target.balanceTv = null;
    target.checkedIc = null;
    target.currencyImg = null;
    target.dividerView = null;
  }
}
