/*
 * Bottom-sheet behaviour callback that dismisses its owning dialog once the sheet is hidden.
 */
package unnamed;

import android.view.View;

import mobi.gartator.widgets.BottomSheetBehaviorCustom;

public class BottomSheetCallback extends BottomSheetBehaviorCustom.Callback {
    public final BaseBottomSheetDialog owner;

    public BottomSheetCallback(BaseBottomSheetDialog baseBottomSheetDialog) {
        this.owner = baseBottomSheetDialog;
    }

    /**
     * A sheet that reaches the hidden state closes its dialog.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // The isAdded check skips dialogs no longer attached; dismissAllowingStateLoss still works
        // after state has been saved.
        if (newState == BottomSheetBehaviorCustom.STATE_HIDDEN && owner.isAdded()) {
            owner.dismissAllowingStateLoss();
        }
    }
}
