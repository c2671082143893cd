package unnamed;

import android.view.View;

/**
 * A tap outside the sheet (on the dialog's root view) asks to cancel it.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    public final BaseBottomSheetDialog dialog;

    public DismissOnClickListener(BaseBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onCancelRequested();
    }
}
