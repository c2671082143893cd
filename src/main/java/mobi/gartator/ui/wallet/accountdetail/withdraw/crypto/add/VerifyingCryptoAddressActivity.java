/*
 * Shows an intermediate "verifying address" screen for one currency before an address is added or
 * edited. onCreate reads the address, the currency and two flags from the intent. If the currency
 * is null or empty it closes itself; otherwise it titles the header with the currency and logs the
 * screen. The confirm button is handled by the generated binding class, which reads the fields
 * stored here.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.CryptoAddress;
import unnamed.FormatUtils;
import unnamed.LeftIconClickListener;

public class VerifyingCryptoAddressActivity extends BaseLoggedActivity {

    public static final int DEFAULT_VALUE = 0;

    public Unbinder unbinder;
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    public boolean isFio;
    public boolean isFromWithdrawScreen;
    public CryptoAddress cryptoAddress;
    public String currency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_crypto_address_verifying_activity);
        unbinder = ButterKnife.bind(this);
        cryptoAddress = getIntent().getParcelableExtra("crypto_address");
        currency = getIntent().getStringExtra("currency");
        isFio = getIntent().getBooleanExtra("is_fio", false);
        // All four fields are read later by the confirm click in the binding class, so they are
        // set before the screen can receive a tap.
        isFromWithdrawScreen = getIntent().getBooleanExtra("is_from_withdraw_screen", false);

        // The early return is needed because finish alone does not stop the rest of onCreate,
        // which would then build a title and log a screen view with no currency.
        if (FormatUtils.isNullOrEmpty(currency)) {
            finish();
            return;
        }

        headerView.setTitle(getFormattedString(R.string.withdraw_verifying_address_title_verifying_address, currency));
        headerView.setOnLeftIconClickListener(new LeftIconClickListener(this));
        trackScreen("withdraw_crypto_add_address_300", currency);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
