/*
 * Looks up each row view of SelectAddressViewHolder by id and assigns it to the matching field,
 * then clears those fields again in unbind.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class SelectAddressViewHolder_ViewBinding implements Unbinder {
  private SelectAddressViewHolder target;

  public SelectAddressViewHolder_ViewBinding(SelectAddressViewHolder target, View source) {
    this.target = target;

    // The divider is taken as a plain View, so any view type fits; the other lookups are cast and
    // must be a TextView or an ImageView.
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.unconfirmedTv = Utils.findRequiredViewAsType(source, R.id.unconfirmed_tv, "field 'unconfirmedTv'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.selected_img, "field 'selectedImg'", ImageView.class);
    target.fioImv = Utils.findRequiredViewAsType(source, R.id.imv_fio, "field 'fioImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectAddressViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerView = null;
    target.addressTv = null;
    target.labelTv = null;
    target.unconfirmedTv = null;
    target.selectedImg = null;
    target.fioImv = null;
  }
}
