/*
 * Rx consumer that routes on a stored passcode string. An empty string opens the set-passcode
 * screen. Otherwise the activity is told a passcode exists and, unless its presenter reports it
 * unlocked, the passcode entry screen is started.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.passcode.PasscodeActivity;
import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;
import io.reactivex.functions.Consumer;

public final class PasscodeNavigator implements Consumer {

    public final BaseLoggedActivity activity;

    public PasscodeNavigator(BaseLoggedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object item) {
        String passcode = (String) item;
        // A null item throws here, so upstream must emit an empty string for "no passcode".
        if (passcode.isEmpty()) {
            Uri uri = IntentNavigator.BASE_URI;
            activity.startActivity(new Intent(activity, SetPasscodeActivity.class));
        } else {
            activity.onPasscodeSet();
            if (!activity.passcodePresenter.isUnlocked()) {
                Uri uri = IntentNavigator.BASE_URI;
                activity.startActivity(new Intent(activity, PasscodeActivity.class));
            }
        }
    }
}
