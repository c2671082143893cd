/*
 * Base for dialog fragments that show a bottom sheet. In onStart the dialog window fills the
 * screen, is centred and gets a transparent background, so only the sheet's own layout is visible.
 * In onViewCreated a click listener goes on the root view and peek-height setup is posted on the
 * subclass's container. A cancel request only hides the sheet, and only when it is expanded.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import mobi.gartator.widgets.BottomSheetBehaviorCustom;

public abstract class BaseBottomSheetDialog extends BaseSimpleDialogFragment {

    public BottomSheetBehaviorCustom bottomSheetBehavior;

    /**
     * Id of the view that onViewCreated looks up; if no such view exists, no peek-height setup is
     * posted.
     */
    public abstract int getContainerId();
    
    @Override
    public void onCancelRequested() {
        if (isCancelable()) {
            // Reached only when cancelable, so collapseOrDismiss always takes its cancelable
            // branch from here.
            collapseOrDismiss();
        }
    }

    /**
     * A non-cancelable dialog is dismissed outright. A cancelable one changes only when the sheet
     * is expanded, which hides it.
     */
    public void collapseOrDismiss() {
        if (!isCancelable()) {
            dismissAllowingStateLoss();
        } else {
            if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehaviorCustom.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehaviorCustom.STATE_HIDDEN);
            }
        }
    }
    
    public String resolveString(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // With no window there is nothing to size; this leaves the dialog's default layout.
            if (window == null) {
                return;
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnClickListener(new DismissOnClickListener(this));

        ViewGroup containerGroup = (ViewGroup) view.findViewById(getContainerId());
        if (containerGroup != null) {
            // Posted rather than run now, so it runs on a later main-thread pass, after the
            // container is attached.
            containerGroup.post(new PeekHeightRunnable(this, containerGroup));
        }
    }
    
    /**
     * Subclasses may override this value.
     */
    public int getPeekHeight() {
        return 3;
    }
}
