/*
 * Calls submit on the set-passcode activity's presenter each time the view is clicked, including
 * repeated clicks.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;

public final class SetPasscodeClickListener implements View.OnClickListener {

    public final SetPasscodeActivity activity;


    @Override
    public final void onClick(View view) {
        activity.presenter.submit();
    }

    public SetPasscodeClickListener(SetPasscodeActivity activity) {
        this.activity = activity;
    }
}
