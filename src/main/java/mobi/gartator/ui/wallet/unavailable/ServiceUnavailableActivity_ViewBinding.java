/*
 * Binds the header, hint and support link fields of the unavailable screen and attaches two click
 * handlers. The support link opens the help-center page in the in-app browser, and the dismiss
 * button acts like Back. unbind clears the fields and detaches both listeners; the clicked views
 * are kept here only until then.
 */
package mobi.gartator.ui.wallet.unavailable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BaseActivity;
import unnamed.IntentNavigator;

public class ServiceUnavailableActivity_ViewBinding implements Unbinder {
  private ServiceUnavailableActivity target;

  private View viewCustomerSupportLink;

  private View viewDismissBtn;

  public ServiceUnavailableActivity_ViewBinding(ServiceUnavailableActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceUnavailableActivity_ViewBinding(final ServiceUnavailableActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintTv'", TextView.class);
    View view;
    // supportTv needs both a field and a click handler. The view is therefore found once and then
    // cast, and the plain view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.customer_support_link, "field 'supportTv' and method 'onCustomerSupportClicked'");
    target.supportTv = Utils.castView(view, R.id.customer_support_link, "field 'supportTv'", TextView.class);
    viewCustomerSupportLink = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // open the browser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseActivity activity = target;
        IntentNavigator.openInAppBrowser(activity, "", activity.getStringRes(R.string.help_center_webpage));
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "method 'onCloseButtonClicked'");
    viewDismissBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceUnavailableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.hintTv = null;
    target.supportTv = null;

    viewCustomerSupportLink.setOnClickListener(null);
    viewCustomerSupportLink = null;
    viewDismissBtn.setOnClickListener(null);
    viewDismissBtn = null;
  }
}
