/*
 * Shows the screen after a crypto withdrawal is submitted. System back returns RESULT_OK, which
 * makes the calling withdrawal screen finish as well. Views are bound in onCreate, the header
 * listener is set in onDeferredInit, and the views are unbound in onDestroy.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BackClickListener;

public class WithdrawCryptoSuccessActivity extends BaseLoggedActivity {

    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_crypto_success_activity);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDeferredInit() {
        headerView.setOnLeftIconClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
