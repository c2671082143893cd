/*
 * Shows the fiat-withdrawal success screen. Its header's left icon, the system back key and the ok
 * button all end in the same exit path: the activity sets RESULT_OK and finishes.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.fiat;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.WithdrawSuccessBackListener;

public class WithdrawFiatSuccessActivity extends BaseLoggedActivity {
  @BindView(R.id.header_view)
  public GartatorHeader headerView;

  public Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.withdraw_fiat_success_activity);
    unbinder = ButterKnife.bind(this);
  }

  @Override public void onBackPressed() {
    // The result is set before finish so that the calling activity receives RESULT_OK.
    setResult(RESULT_OK);
    finish();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // unbinder stays null if onCreate never reached the bind call, so this check keeps onDestroy
    // from failing.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onDeferredInit() {
    // Relies on headerView having been bound in onCreate; if it is not yet bound, this call fails.
    headerView.setOnLeftIconClickListener(new WithdrawSuccessBackListener(this));
  }
}
