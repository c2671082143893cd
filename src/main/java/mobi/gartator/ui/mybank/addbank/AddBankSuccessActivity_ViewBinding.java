/*
 * Binds the success screen's header and its add-other-account button to an AddBankSuccessActivity.
 * The button opens the add-bank flow through IntentNavigator and finishes this screen, and unbind
 * releases both.
 */
package mobi.gartator.ui.mybank.addbank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.IntentNavigator;

public class AddBankSuccessActivity_ViewBinding implements Unbinder {
  private AddBankSuccessActivity target;

  private View view7f0a0114;

  public AddBankSuccessActivity_ViewBinding(AddBankSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankSuccessActivity_ViewBinding(final AddBankSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.btn_add_other_account, "method 'onAddOtherAccountClick'");
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openAddBank(target);
        // Finishing after starting the add-bank screen removes this page from the back stack, so
        // going back from the new flow does not return here.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankSuccessActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
  }
}
