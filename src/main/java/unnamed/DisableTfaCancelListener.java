/*
 * Dialog cancel listener that sets the given SecurityFragment's tfaSw back to checked whenever the
 * dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.setting.account.security.SecurityFragment;

public final class DisableTfaCancelListener implements DialogInterface.OnCancelListener {
    public final SecurityFragment securityFragment;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Fires only on cancel, not on every dismiss of the dialog.
        securityFragment.tfaSw.setChecked(true);
    }

    public DisableTfaCancelListener(SecurityFragment securityFragment) {
        this.securityFragment = securityFragment;
    }
}
