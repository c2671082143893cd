/*
 * Shared stateless click handler that reads the PrivacyPolicyItem stored as the clicked view's tag
 * and opens its localized URL in the in-app browser, also passing termDocumentUrl.
 */
package unnamed;

import android.view.View;

public final class TermDocumentClickListener implements View.OnClickListener {
    public static final TermDocumentClickListener INSTANCE;

    @Override
    public final void onClick(View view) {
        PrivacyPolicyItem policyItem = (PrivacyPolicyItem) view.getTag();
        IntentNavigator.openInAppBrowser(view.getContext(), policyItem.getLocalizedUrl(view.getContext()), policyItem.termDocumentUrl);
    }

    static {
        INSTANCE = new TermDocumentClickListener();
    }
}
