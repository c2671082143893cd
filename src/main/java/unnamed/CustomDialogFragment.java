/*
 * Bottom sheet dialog fragment that builds its dialog as a BaseDialog and styles that dialog
 * itself instead of using the superclass setup.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class CustomDialogFragment extends BottomSheetDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BaseDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof BaseDialog) {
            BaseDialog baseDialog = (BaseDialog) dialog;
            // Style 3 adds the window flags and then falls through, so styles 1, 2 and 3 all
            // request window feature 1. Any other style leaves the dialog as built.
            switch (style) {
                case 3:
                    dialog.getWindow().addFlags(24);
                    // fall through
                case 1:
                case 2:
                    baseDialog.supportRequestWindowFeature(1);
                    break;
            }
        } else {
            // Only dialogs that are not a BaseDialog get the superclass handling.
            super.setupDialog(dialog, style);
        }
    }
}
