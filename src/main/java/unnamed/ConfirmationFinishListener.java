/*
 * Click listener that closes the activity hosting a confirmation fragment.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.setting.application.confirmation.ConfirmationFragment;

public final class ConfirmationFinishListener implements View.OnClickListener {
    public final ConfirmationFragment fragment;

    @Override
    public final void onClick(View view) {
        ConfirmationFragment confirmationFragment = this.fragment;
        // getActivity returns null when the fragment is not attached, so the click then does
        // nothing instead of throwing.
        if (confirmationFragment.getActivity() != null) {
            confirmationFragment.getActivity().finish();
        }
    }

    public ConfirmationFinishListener(ConfirmationFragment confirmationFragment) {
        this.fragment = confirmationFragment;
    }
}
