package unnamed;

import mobi.gartator.widgets.BottomSheetBehaviorCustom;

/**
 * Callback for the custom bottom-sheet behaviour that keeps a reference to its dialog.
 */
public class BottomSheetCallback extends BottomSheetBehaviorCustom.Callback {
    public final BaseBottomSheetDialog owner;

    public BottomSheetCallback(BaseBottomSheetDialog baseBottomSheetDialog) {
        this.owner = baseBottomSheetDialog;
    }
}
