package unnamed;

import android.widget.EditText;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

/**
 * Points the number keyboard at a field (its input connection from bindEditText) and, when show
 * is set, shows the keyboard.
 */
public final class KeyboardShowRunnable implements Runnable {
    public final NumberKeyboardLayout keyboard;
    public final boolean show;
    public final EditText editText;

    public KeyboardShowRunnable(NumberKeyboardLayout keyboard, boolean show, EditText editText) {
        this.keyboard = keyboard;
        this.show = show;
        this.editText = editText;
    }

    @Override
    public void run() {
        keyboard.targetEditText = editText;
        keyboard.inputConnection = keyboard.connections.get(editText);
        if (show && !keyboard.visible) {
            keyboard.showKeyboard();
        }
    }
}
