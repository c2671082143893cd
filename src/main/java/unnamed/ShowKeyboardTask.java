/*
 * Runnable that gives focus to an EditText and asks the keyboard layout's InputMethodManager to
 * show the soft keyboard for it.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Objects;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

public final class ShowKeyboardTask implements Runnable {
    public final NumberKeyboardLayout keyboardLayout;
    public final EditText editText;

    @Override
    public final void run() {
        NumberKeyboardLayout numberKeyboardLayout = this.keyboardLayout;
        EditText editText2 = this.editText;
        // Fails fast if the layout is null, since its manager field is read below.
        Objects.requireNonNull(numberKeyboardLayout);
        editText2.requestFocus();
        InputMethodManager inputMethodManager = numberKeyboardLayout.inputMethodManager;
        // Without a manager the field only receives focus; flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText2, 1);
        }
    }

    public ShowKeyboardTask(NumberKeyboardLayout numberKeyboardLayout, EditText editText2) {
        this.keyboardLayout = numberKeyboardLayout;
        this.editText = editText2;
    }
}
