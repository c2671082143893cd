/*
 * Posted as a task after a full entry, and clears each dot by its index through the activity.
 */
package unnamed;

import mobi.gartator.ui.passcode.PasscodeActivity;

/**
 * Empties the four dots after a complete entry.
 */
public final class InputResetRunnable implements Runnable {

    public final PasscodeActivity activity;

    public InputResetRunnable(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Bounded by the size of the activity's dots list, not by a fixed count.
        for (int i = 0; i < activity.dots.size(); i++) {
            activity.clearDot(i);
        }
    }
}
