/*
 * Connects SelectAddressDialog's fields to the inflated layout and wires its two header icons: one
 * opens the address manager and the other starts adding a new address. Both click handlers read
 * the dialog's currency, selectedAddress and requestCode at tap time, then collapse or dismiss the
 * dialog. unbind removes the listeners and clears the fields, and it may run only once.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.manage.ManageAddressActivity;

import androidx.fragment.app.FragmentActivity;
import unnamed.IntentNavigator;

public class SelectAddressDialog_ViewBinding implements Unbinder {
  private SelectAddressDialog target;

  /**
   * Kept so unbind can remove the click listener from the manager icon.
   */
  private View view7f0a03f9;

  private View view7f0a03d2;

  public SelectAddressDialog_ViewBinding(final SelectAddressDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A required lookup throws if the id is missing from the layout, and the quoted text names the
    // field or method in the error.
    view = Utils.findRequiredView(source, R.id.imv_open_manager, "method 'onOpenManagerClicked'");
    view7f0a03f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        SelectAddressDialog dialog = target;
        // The dialog may already be detached from its activity when the tap arrives; in that case
        // the tap does nothing.
        if (dialog.getActivity() != null) {
          FragmentActivity activity = dialog.getActivity();
          Intent intent = new Intent(activity, ManageAddressActivity.class);
          intent.putExtra("currency_crypto_key", dialog.currency);
          intent.putExtra("crypto_address_key", dialog.selectedAddress);
          // The activity starts the manager rather than the fragment, so the result for
          // dialog.requestCode arrives in the activity's onActivityResult.
          activity.startActivityForResult(intent, dialog.requestCode);
          dialog.collapseOrDismiss();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_add_address, "method 'onAddAddressClicked'");
    view7f0a03d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        SelectAddressDialog dialog = target;
        if (dialog.getActivity() != null) {
          IntentNavigator.openVerifyingCryptoAddress(dialog.getActivity(), dialog.currency, false, true);
          dialog.collapseOrDismiss();
        }
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressDialog target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;

    view7f0a03f9.setOnClickListener(null);
    view7f0a03f9 = null;
    view7f0a03d2.setOnClickListener(null);
    view7f0a03d2 = null;
  }
}
