package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import mobi.gartator.ui.dialog.warning.WarningDialog;

/**
 * A link in a warning's message drawn as plain coloured text (no underline): opens its page in
 * the in-app browser.
 */
public final class TextClickableSpan extends ClickableSpan {
    public final WarningDialog dialog;
    public final String text;
    public final String title;
    public final String url;

    public TextClickableSpan(WarningDialog dialog, String text, String title, String url) {
        this.dialog = dialog;
        this.text = text;
        this.title = title;
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        WarningDialog.openHelpLink(dialog, title, url);
    }
}
