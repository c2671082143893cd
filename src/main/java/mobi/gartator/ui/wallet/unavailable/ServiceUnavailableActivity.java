/*
 * Shows a screen saying that a deposit or withdrawal is not available, and chooses the header and
 * hint text from two boolean intent extras. onCreate only sets the layout. View binding, the
 * AppConfig lookup and all text setup happen in onDeferredInit, which relies on that layout
 * already being in place. The generated binding class wires the clicks on the support link and the
 * dismiss button.
 */
package mobi.gartator.ui.wallet.unavailable;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.LeftIconClickListener;

public class ServiceUnavailableActivity extends BaseLoggedActivity
{
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.hint_text)
    public TextView hintTv;
    @BindView(R.id.customer_support_link)
    public TextView supportTv;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(R.layout.service_unavailable_activity);
    }

    @Override
    public void onDeferredInit()
    {
        // Binding depends on the layout set in onCreate; without it the required views cannot be
        // found and binding throws.
        ButterKnife.bind(this);

        // Pull the dependency out of the injected component
        AppConfig appConfig = component.appComponent.getAppConfig();
        sessionMonitor = Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");

        headerView.setOnLeftIconClickListener(new LeftIconClickListener(this));

        // Missing extras default to false, which gives the withdraw title and the crypto withdraw
        // hint. For example, is_deposit_key true with is_fiat_key false gives the deposit title
        // and deposit_crypto_content_deposit_disabled.
        if (getIntent() != null)
        {
            boolean isDeposit = getIntent().getBooleanExtra("is_deposit_key", false);

            headerView.setTitle(isDeposit ? getStringRes(R.string.deposit_withdraw_crypto_fiat_header_currency_not_available_deposit) : getStringRes(R.string.deposit_withdraw_crypto_fiat_header_currency_not_available_withdraw));

            boolean isFiat = getIntent().getBooleanExtra("is_fiat_key", false);

            if (isFiat)
            {
                hintTv.setText(getStringRes(isDeposit ?
                        R.string.deposit_withdraw_crypto_fiat_content_fiat_deposit_disabled :
                        R.string.deposit_withdraw_crypto_fiat_content_fiat_withdraw_disabled));
            }
            else
            {
                hintTv.setText(getStringRes(isDeposit ?
                        R.string.deposit_crypto_content_deposit_disabled :
                        R.string.deposit_crypto_content_withdraw_disabled));
            }

            // OR-ing keeps the link's existing paint flags and adds the underline. This line runs
            // only when an intent is present.
            supportTv.setPaintFlags(supportTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
