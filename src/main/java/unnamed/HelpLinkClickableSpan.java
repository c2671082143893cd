package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import mobi.gartator.ui.dialog.warning.WarningDialog;

/**
 * The help-center link of a warning's message, drawn without an underline: opens the help
 * center page with the given title.
 */
public final class HelpLinkClickableSpan extends ClickableSpan {
    public final WarningDialog dialog;
    public final String title;

    public HelpLinkClickableSpan(WarningDialog dialog, String title) {
        this.dialog = dialog;
        this.title = title;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        WarningDialog.openHelpLink(dialog, title, dialog.defaultHelpUrl);
    }
}
