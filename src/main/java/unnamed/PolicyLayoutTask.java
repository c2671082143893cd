/*
 * Runnable that sets the privacy policy dialog's bottom-sheet peek height from its policy list's
 * height and then expands the sheet; it does nothing while policyRv is null.
 */
package unnamed;

import android.view.ViewGroup;

import mobi.gartator.ui.dialog.privacypolicy.PrivacyPolicyDialog;
import mobi.gartator.widgets.BottomSheetBehaviorCustom;

public final class PolicyLayoutTask implements Runnable {
  public final PrivacyPolicyDialog dialog;

  @Override public final void run() {
    PrivacyPolicyDialog privacyPolicyDialog = this.dialog;
    ViewGroup viewGroup = privacyPolicyDialog.policyRv;
    if (viewGroup != null) {
      // getHeight reports the last layout pass, so before the first layout it is 0 and the peek is
      // only the offset.
      int height = viewGroup.getHeight();
      BottomSheetBehaviorCustom bottomSheetBehaviorCustom2 = privacyPolicyDialog.bottomSheetBehavior;
      boolean autoPeek = bottomSheetBehaviorCustom2.peekHeightAuto;
      int extraPeek = -1;
      if (!autoPeek)
        extraPeek = bottomSheetBehaviorCustom2.peekHeightMin;
      // With auto peek the offset stays -1; otherwise peekHeightMin is added, e.g. a height of 600
      // and peekHeightMin 120 give a peek of 720.
      bottomSheetBehaviorCustom2.setPeekHeight(height + extraPeek);
      BottomSheetBehaviorCustom bottomSheetBehaviorCustom1 = this.dialog.bottomSheetBehavior;
      if (bottomSheetBehaviorCustom1 != null)
        bottomSheetBehaviorCustom1.setState(BottomSheetBehaviorCustom.STATE_EXPANDED);
    }
  }

  public PolicyLayoutTask(PrivacyPolicyDialog dialog) {
    this.dialog = dialog;
  }
}
