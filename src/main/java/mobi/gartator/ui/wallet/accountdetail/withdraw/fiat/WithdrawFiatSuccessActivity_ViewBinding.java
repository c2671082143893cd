/*
 * Binds the success screen's header into its field and routes clicks on the ok button to
 * onBackPressed, so pressing ok gives the same RESULT_OK and finish as the back key. unbind clears
 * the header field, detaches the ok listener and throws if it is called a second time.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.fiat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class WithdrawFiatSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawFiatSuccessActivity target;

  /**
   * Kept only so unbind can remove the ok button's click listener.
   */
  private View okBtnView;

  public WithdrawFiatSuccessActivity_ViewBinding(WithdrawFiatSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawFiatSuccessActivity_ViewBinding(final WithdrawFiatSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onBtnOkClick'");
    okBtnView = view;
    // The debouncing listener drops quick repeated taps, so finishing is not triggered twice from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawFiatSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a later unbind hits the exception above.
    this.target = null;

    target.headerView = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
