/*
 * Link span for the warning deposit dialog whose click opens the in-app browser with the
 * menu_row_support and deposit_crypto_label_confirmation_link strings from the dialog's context.
 */
package unnamed;

import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.views.WarningDepositDialog;

public class WarningDepositLinkListener extends NoUnderlineUrlSpan {

    public final WarningDepositDialog dialog;

    public WarningDepositLinkListener(WarningDepositDialog dialog, String url) {
        super(url);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        // Without a context the strings and the browser launch cannot be resolved, so the click
        // does nothing.
        if(dialog.getContext() == null){
            return;
        }
        IntentNavigator.openInAppBrowser(dialog.getContext(), dialog.getContext().getString(R.string.menu_row_support), dialog.getContext().getString(R.string.deposit_crypto_label_confirmation_link));
    }
}
