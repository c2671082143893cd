/*
 * Opens the terms document tapped in the sign-up terms dialog: the view's tag is the URL and a
 * TextView's text is the page title.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import mobi.gartator.ui.signup.termandcondition.TermsAndConditionDialog;

/**
 * Opens the tapped terms document (its URL is the view's tag) in the in-app browser.
 */
public final class TermClickListener implements View.OnClickListener {

    public final TermsAndConditionDialog dialog;

    public TermClickListener(TermsAndConditionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing opens once the dialog has no context or when the tag is not a String.
        if (dialog.getContext() == null || !(view.getTag() instanceof String)) {
            return;
        }
        // A view that is not a TextView gives a null title.
        String title = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        IntentNavigator.openInAppBrowser(dialog.getContext(), title, (String) view.getTag());
    }
}
