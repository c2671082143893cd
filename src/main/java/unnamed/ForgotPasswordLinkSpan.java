/*
 * Clickable text span that, when tapped, opens its stored URL in the in-app browser from the
 * hosting fragment's activity, passing an empty string as the middle argument.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import mobi.gartator.ui.forgotpassword.forgot.ForgotPasswordFragment;

public class ForgotPasswordLinkSpan extends ClickableSpan {
    public final ForgotPasswordFragment fragment;
    public final String url;

    public ForgotPasswordLinkSpan(ForgotPasswordFragment forgotPasswordFragment, String str) {
        this.fragment = forgotPasswordFragment;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.openInAppBrowser(this.fragment.getActivity(), "", this.url);
    }
}
