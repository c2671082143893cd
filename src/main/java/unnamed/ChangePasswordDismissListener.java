/*
 * Finishes the activity that hosts the given change-password fragment when the dialog this
 * listener is attached to is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.setting.account.security.changepassword.ChangePasswordFragment;

public final class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {
    public final ChangePasswordFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // getActivity returns null once the fragment is detached, so the check avoids a
        // NullPointerException when the dismissal comes after detachment.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }

    public ChangePasswordDismissListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }
}
