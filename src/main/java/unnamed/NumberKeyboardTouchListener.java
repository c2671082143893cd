/*
 * Clears the keyboard's longPressing flag when a touch ends with ACTION_UP or ACTION_CANCEL.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

public final class NumberKeyboardTouchListener implements View.OnTouchListener {
    public final NumberKeyboardLayout keyboard;

    public NumberKeyboardTouchListener(NumberKeyboardLayout keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        NumberKeyboardLayout keyboard = this.keyboard;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (keyboard.longPressing) {
                keyboard.longPressing = false;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch, click and
        // long-click handling still run.
        return false;
    }
}
