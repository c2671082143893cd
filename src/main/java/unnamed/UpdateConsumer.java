package unnamed;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.functions.Consumer;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;

/**
 * The stored passcode, seen from a fragment: its activity handles it as a signed-in screen does;
 * with no passcode set, the set-up screen opens.
 */
public final class UpdateConsumer implements Consumer<String> {
    public final BaseFragment fragment;

    public UpdateConsumer(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String passcode) throws Exception {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseLoggedActivity) {
            new PasscodeNavigator((BaseLoggedActivity) activity).accept(passcode);
        } else if (passcode.isEmpty()) {
            activity.startActivity(new Intent(activity, SetPasscodeActivity.class));
        }
    }
}
