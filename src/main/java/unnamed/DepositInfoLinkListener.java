package unnamed;

import android.content.Context;
import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.DepositInfoView;

/**
 * The "learn more" link of the deposit address view opens the confirmation help page in the
 * in-app browser.
 */
public class DepositInfoLinkListener extends NoUnderlineUrlSpan {
    public final DepositInfoView view;

    public DepositInfoLinkListener(DepositInfoView view, String url) {
        super(url);
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        Context context = view.getContext();
        if (context != null) {
            IntentNavigator.openInAppBrowser(context, context.getString(R.string.menu_row_support),
                    context.getString(R.string.deposit_crypto_label_confirmation_link));
        }
    }
}
