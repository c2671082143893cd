/*
 * A clickable text span tied to a ConfirmDialog: tapping it opens its stored string in the in-app
 * browser and then dismisses the dialog. It draws its text in the theme's primary semantic colour,
 * underlined or not as chosen at construction.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;

public class ConfirmClickableSpan extends ClickableSpan {

    public final ConfirmDialog dialog;

    public final String message;

    public final boolean underlined;

    public ConfirmClickableSpan(ConfirmDialog dialog, String url, boolean isUnderlined) {

        this.dialog    = dialog;
        // Holds the url constructor argument, the address that gets opened on click.
        this.message = url;
        this.underlined = isUnderlined;
    }

    @Override
    public void onClick(View view) {

        // With a null or empty url the tap does nothing, and the dialog stays open.
        if (FormatUtils.isNullOrEmpty(message)) return;
        IntentNavigator.openInAppBrowser(dialog.getContext(), "", message);
        dialog.dismiss();
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // The colour is resolved from the dialog's theme each time the span is drawn, so it
        // follows the current theme.
        int colorHex = AppUtils.getThemeColor(dialog.getContext(), R.attr.color_semantic_primary);

        ds.setColor(colorHex);
        ds.setUnderlineText(underlined);
    }
}
