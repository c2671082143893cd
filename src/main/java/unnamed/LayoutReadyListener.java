package unnamed;

import android.view.ViewTreeObserver;

import mobi.gartator.ui.passcode.PasscodeActivity;

/**
 * Runs once after the first layout: where the keypad overlaps the dots (short screens), the
 * dots move up to the top of their constraints.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PasscodeActivity activity;

    public LayoutReadyListener(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        activity.constraintLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.keypad.getTop() < activity.indicatorView.getBottom()) {
            activity.constraintSet.setVerticalBias(activity.indicatorView.getId(), 0f);
            activity.constraintSet.applyTo(activity.constraintLayout);
        }
    }
}
