package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import mobi.gartator.ui.dialog.warning.WarningDialog;

/**
 * An underlined link in a warning's message: opens its page in the in-app browser.
 */
public final class UrlClickableSpan extends ClickableSpan {
    public final WarningDialog dialog;
    public final String title;
    public final String url;

    public UrlClickableSpan(WarningDialog dialog, String title, String url) {
        this.dialog = dialog;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        WarningDialog.openHelpLink(dialog, title, url);
    }
}
