/*
 * ButterKnife binding for a currency row. It assigns the name, selected icon and currency icon
 * fields, and nulls them on unbind.
 */
package mobi.gartator.ui.selectaccount.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public class SelectAccountViewHolder_ViewBinding implements Unbinder {
  private SelectAccountViewHolder target;

  public SelectAccountViewHolder_ViewBinding(SelectAccountViewHolder target, View source) {
    this.target = target;

    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currencyTv'", TextView.class);
    // The title and title divider are looked up but not stored. Because these lookups are the
    // required kind, the row layout must still contain both views or binding throws.
    Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    Utils.findRequiredView(source, R.id.title_divider, "field 'titleDivider'");
    target.selectedIconIm = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selectedIconIm'", ImageView.class);
    target.currencyIconIm = Utils.findRequiredViewAsType(source, R.id.currency_icon, "field 'currencyIconIm'", CurrencyImageView.class);
  }

  @Override
  public void unbind() {
    SelectAccountViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyTv = null;
    target.selectedIconIm = null;
    target.currencyIconIm = null;
  }
}
