/*
 * Positive-button callback of a confirm dialog that switches the SecurityFragment's tfaSw toggle
 * off and then starts DisableTfaActivity from the fragment's context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.setting.account.security.SecurityFragment;
import mobi.gartator.ui.setting.account.security.tfa.DisableTfaActivity;

public final class DisableTfaConfirmListener implements ConfirmDialog.PositiveCallback {

    @Override
    public final void onPositiveClick() {
        // The toggle is unchecked before the activity starts, independently of what that activity
        // later does.
        this.fragment.tfaSw.setChecked(false);
        // A Fragment returns null here once it is detached, and the value is passed straight to
        // GeneralUtils.
        Context context = this.fragment.getContext();
        // reading the field initializes AppConfig
        Uri uri = AppConfig.BASE_URI;
        GeneralUtils.startActivityFor(context, DisableTfaActivity.class);
    }

    public DisableTfaConfirmListener(SecurityFragment fragment) {
        this.fragment = fragment;
    }
    public final SecurityFragment fragment;
}
