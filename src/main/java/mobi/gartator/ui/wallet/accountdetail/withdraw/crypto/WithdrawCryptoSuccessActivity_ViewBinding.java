/*
 * Binds the withdraw-success activity's views by hand, in the ButterKnife Unbinder style. The
 * one-argument constructor looks views up from the window's decor view. The two-argument one fills
 * target.headerView and wires the open-email button to IntentNavigator.openEmailApp through a
 * debouncing click listener. unbind clears those references and the click listener, and it may run
 * only once.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.IntentNavigator;

public class WithdrawCryptoSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawCryptoSuccessActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same button later.
   */
  private View view7f0a05b4;

  public WithdrawCryptoSuccessActivity_ViewBinding(WithdrawCryptoSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawCryptoSuccessActivity_ViewBinding(final WithdrawCryptoSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.open_email_btn, "method 'onClickOpenEmail'");
    view7f0a05b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openEmailApp(target);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawCryptoSuccessActivity target = this.target;
    // target is nulled on the first call, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    view7f0a05b4.setOnClickListener(null);
    view7f0a05b4 = null;
  }
}
