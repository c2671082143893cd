/*
 * Shows a confirmation screen after a crypto withdrawal address has been added, then hands the
 * user on to the withdrawal screen with that address marked confirmed. onCreate inflates and binds
 * the layout. onDeferredInit reads the currency, the address and the FIO flag from the launching
 * intent and fills in the completion message. The confirm button, the close icon and the back
 * press all run the same hand-off, which starts the withdrawal activity and finishes this one.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import java.util.Locale;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

import unnamed.DaggerFragmentComponent;
import unnamed.CryptoAddress;

public class AddCryptoAddressSuccessActivity extends BaseLoggedActivity {

    public String currency;
    public CryptoAddress cryptoAddress;
    @BindView(R.id.completed_tv)
    public TextView completedTv;
    public Unbinder unbinder;
    public boolean isFio;

    @Override
    public void onBackPressed() {
        // Back runs the same hand-off as the confirm button, so the withdrawal screen opens with
        // the address even when the user leaves this way; finish has already been called inside it
        // before super handles the back press.
        onUseThisAddressButtonClick();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_crypto_address_submit_activity);
        unbinder = ButterKnife.bind(this);
        sessionMonitor = Objects.requireNonNull(component.appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick({R.id.confirm_btn, R.id.close_img})
    public void onUseThisAddressButtonClick() {
        // The status is written onto the object read from the intent, and that changed object is
        // what goes into the extra. This relies on onDeferredInit having run; if it has not,
        // cryptoAddress is null here.
        cryptoAddress.status = "confirmed";
        Intent intent = new Intent(this, WithdrawCryptoActivity.class);
        intent.putExtra("currency_crypto_key", currency);
        intent.putExtra("crypto_address_key", cryptoAddress);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDeferredInit() {
        currency = getIntent().getStringExtra("crypto_currency");
        cryptoAddress = getIntent().getParcelableExtra("crypto_address");
        isFio = getIntent().getBooleanExtra("is_fio", false);

        // Locale.ROOT keeps the upper-casing independent of the device language, so "btc" becomes
        // "BTC". If the "crypto_currency" extra is missing, currency is null and this line throws.
        completedTv.setText(getString(R.string.withdraw_added_address_content_well_done, currency.toUpperCase(Locale.ROOT)));
    }
}
