package unnamed;

import android.view.MotionEvent;
import android.view.View;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

/**
 * Ends the keyboard's long-press state when a touch is released or cancelled. It never consumes
 * the event.
 */
public final class NumberKeyboardTouchListener implements View.OnTouchListener {
    public final NumberKeyboardLayout keyboard;

    public NumberKeyboardTouchListener(NumberKeyboardLayout keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        NumberKeyboardLayout keyboard = this.keyboard;
        // Action values 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL.
        if (event.getAction() == 1 || event.getAction() == 3) {
            if (keyboard.longPressing) {
                keyboard.longPressing = false;
            }
        }
        // Returning false lets the view go on handling the touch normally.
        return false;
    }
}
