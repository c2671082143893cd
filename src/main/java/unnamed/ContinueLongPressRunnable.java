package unnamed;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

/**
 * Repeats the delete key while it is held: each deletion changes the text, which posts this
 * again, until the touch ends the long press.
 */
public final class ContinueLongPressRunnable implements Runnable {
    public final NumberKeyboardLayout keyboard;

    public ContinueLongPressRunnable(NumberKeyboardLayout keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        if (keyboard.longPressing) {
            keyboard.deleteCharacter();
        }
    }
}
