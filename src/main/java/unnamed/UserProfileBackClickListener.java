/*
 * Click listener that treats a tap on its view as a back press, calling onBackPressed() on the
 * given UserProfileActivity.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.accountprofile.userprofile.UserProfileActivity;

public final class UserProfileBackClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public UserProfileBackClickListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }
}
