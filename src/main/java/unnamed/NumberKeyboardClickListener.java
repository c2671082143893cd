/*
 * On click, hides the soft keyboard for the given field, then posts a KeyboardShowRunnable on the
 * keyboard layout after 300 ms when allowDelete is set and with no delay otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

public final class NumberKeyboardClickListener
    implements View.OnClickListener {
  public final NumberKeyboardLayout keyboard;
  public final EditText editText;

  @Override public final void onClick(View v) {
    keyboard.hideSoftInput(editText);

    keyboard.postDelayed(new KeyboardShowRunnable(keyboard, true, editText),
        keyboard.allowDelete ? 300 : 0);
  }

  public NumberKeyboardClickListener(
      NumberKeyboardLayout keyboard, EditText editText) {
    super();
    this.keyboard = keyboard;
    this.editText = editText;
  }
}
