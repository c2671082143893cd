/*
 * Runnable that sets every passcode dot image in the activity's dotsView list back to the unfilled
 * drawable.
 */
package unnamed;

import com.gartator.liquid.R;

import mobi.gartator.ui.passcode.setpasscode.SetPasscodeActivity;

public final class DotsResetRunnable implements Runnable {
    public final SetPasscodeActivity activity;

    public DotsResetRunnable(SetPasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SetPasscodeActivity activity = this.activity;
        int i = 0;
        while (i < activity.dotsView.size()) {
            // The drawable is looked up afresh for each dot, and an empty list leaves the screen
            // unchanged.
            activity.dotsView.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.unfilled_dot));
            i++;
        }
    }
}
