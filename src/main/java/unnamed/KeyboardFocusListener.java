package unnamed;

import android.view.View;
import android.widget.EditText;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

/**
 * Focus listener of a field bound to the number keyboard: it first passes the change to the
 * field's earlier listener; a field that gains focus gets the keyboard in place of the system
 * keyboard.
 */
public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final NumberKeyboardLayout keyboard;
    public final View.OnFocusChangeListener previousListener;
    public final EditText editText;

    public KeyboardFocusListener(NumberKeyboardLayout keyboard, View.OnFocusChangeListener previousListener,
                                 EditText editText) {
        this.keyboard = keyboard;
        this.previousListener = previousListener;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (previousListener != null) {
            previousListener.onFocusChange(view, hasFocus);
        }
        if (hasFocus) {
            keyboard.hideSoftInput(editText);
            keyboard.post(new KeyboardShowRunnable(keyboard, true, editText));
        }
    }
}
