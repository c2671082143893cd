/*
 * On click, opens the warning dialog's default help URL through WarningDialog.openHelpLink,
 * passing the dialog's menu_row_support string with it.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.warning.WarningDialog;

public class SupportLinkSpan extends ClickableSpan {
    public final WarningDialog dialog;

    public SupportLinkSpan(WarningDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        WarningDialog dialog = this.dialog;
        WarningDialog.openHelpLink(dialog, dialog.getString(R.string.menu_row_support), this.dialog.defaultHelpUrl);
    }
}
