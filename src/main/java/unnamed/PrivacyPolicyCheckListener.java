/*
 * Checkbox listener that keeps the dialog's confirm button enabled only while the box is checked,
 * and disables it again when the box is unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import mobi.gartator.ui.dialog.privacypolicy.PrivacyPolicyDialog;

public final class PrivacyPolicyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyPolicyDialog dialog;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.dialog.confirmBtn.setEnabled(isChecked);
    }

    public PrivacyPolicyCheckListener(PrivacyPolicyDialog privacyPolicyDialog) {
        this.dialog = privacyPolicyDialog;
    }
}
