/*
 * An in-app numeric keypad grid that replaces the soft keyboard for bound EditText fields.
 * bindEditText prepares a field, stores an InputConnection for it in connections, and installs
 * focus, click, text-change and selection listeners. Key taps commit digits, or delete through the
 * right auxiliary button, via the current inputConnection; in selectionMode they act at
 * cursorPosition instead. Showing and hiding slide the grid with translationY and use handler
 * delays. A long press on delete sets longPressing, and each text change then reschedules
 * continueLongPressTask. Detaching cancels pending tasks and closes the stored connections.
 */
package mobi.gartator.widgets.viewGroup;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.gartator.widgets.FormattedEditTextNumber;

import unnamed.ThemeAttrs;
import unnamed.NumberKeyboardTouchListener;
import unnamed.ContinueLongPressRunnable;
import unnamed.KeyboardFocusListener;
import unnamed.HideKeyboardRunnable;
import unnamed.NumberKeyboardClickListener;
import unnamed.ShowKeyboardTask;
import unnamed.SimpleTextWatcher;

public class NumberKeyboardLayout extends GridLayout implements View.OnClickListener {

  public static final int DEFAULT_FLAGS = 0;

  public ImageView rightAuxButton;
  public final List<TextView> keys = new ArrayList<>();
  public boolean visible = true;
  public EditText targetEditText;
  public InputConnection inputConnection;
  /**
   * Holds one connection per bound field, keyed by the field; binding the same field again
   * replaces its entry.
   */
  public final HashMap<EditText, InputConnection> connections = new HashMap<>();
  /**
   * Runs the delayed show, hide and long-press tasks on the main thread; onDetachedFromWindow
   * clears it.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public InputMethodManager inputMethodManager;
  public final Interpolator interpolator = new AccelerateInterpolator(2f);
  /**
   * The height used when the parent gives no exact height: 28% of screen height, so 560 px on a
   * screen 2000 px tall.
   */
  public int keyboardHeight;
  public boolean longPressing = false;
  public int cursorPosition;
  /**
   * Set by KeyboardSelectionListener; while it is true, the next key or delete acts at
   * cursorPosition.
   */
  public boolean selectionMode = false;
  public boolean allowDelete = false;

  public NumberKeyboardLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(getContext(), R.layout.number_keyboard_layout, this);

    keys.add((TextView) findViewById(R.id.key0));
    keys.add((TextView) findViewById(R.id.key1));
    keys.add((TextView) findViewById(R.id.key2));
    keys.add((TextView) findViewById(R.id.key3));
    keys.add((TextView) findViewById(R.id.key4));
    keys.add((TextView) findViewById(R.id.key5));
    keys.add((TextView) findViewById(R.id.key6));
    keys.add((TextView) findViewById(R.id.key7));
    keys.add((TextView) findViewById(R.id.key8));
    keys.add((TextView) findViewById(R.id.key9));
    keys.add((TextView) findViewById(R.id.leftAuxBtn));
    rightAuxButton = (ImageView) findViewById(R.id.rightAuxBtn);

    inputMethodManager =
      (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    keyboardHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.28f);

    for (TextView key : keys) {
      key.setOnClickListener(this);
    }
    rightAuxButton.setOnClickListener(this);
    // A click on the right button deletes one character, and a long click starts repeated
    // deletion.
    rightAuxButton.setOnLongClickListener(auxLongClickListener);
    rightAuxButton.setOnTouchListener(touchListener);

    TypedArray attributes =
      getContext().obtainStyledAttributes(attrs, ThemeAttrs.NUMBER_KEYBOARD_ATTRS, DEFAULT_FLAGS, 0);
    // Indices 1 and 0 refer to positions in ThemeAttrs.NUMBER_KEYBOARD_ATTRS.
    allowDelete =
      attributes.getBoolean(1, false);

    boolean skipInitialDisplay = attributes.getBoolean(
      0,
      false);
    // Before layout, getHeight() is 0 and the slide moves nothing, so GONE hides the keypad at
    // once; hideKeyboard also clears visible.
    if (skipInitialDisplay) {
      hideKeyboard();
      setVisibility(View.GONE);
    }

    attributes.recycle();
  }

  @SuppressLint("ClickableViewAccessibility")
  public final OnTouchListener touchListener = new NumberKeyboardTouchListener(this);

  @Override
  public void onClick(View v) {
    // Taps are ignored while no connection is active.
    if (inputConnection == null) return;

    if (v.getId() == R.id.rightAuxBtn) {
      this.deleteCharacter();
    } else if (v instanceof TextView) {
      TextView textView = (TextView) v;

      // commitText with 0 leaves the cursor before the new digit. cursorPosition is then moved on
      // by one and applied, so position 1 becomes 2, just after the digit. Positions past the text
      // length are skipped, errors from setSelection are swallowed, and selection mode ends after
      // one key.
      if (selectionMode) {
        inputConnection.commitText(textView.getText(), 0);
        cursorPosition++;

        if (cursorPosition >= 0) {
          try {
            if (cursorPosition <= targetEditText.length()) {
              targetEditText.setSelection(cursorPosition);
            }
          } catch (Exception e) {
             // pass
          }
        }

        selectionMode = false;
      } else {
        // A newCursorPosition of 1 puts the cursor after the inserted text.
        inputConnection.commitText(textView.getText(), 1);
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // Pending delayed tasks are removed so none of them runs after detach. Connections are closed
    // only on API 24 and up, where closeConnection exists.
    super.onDetachedFromWindow();

    // Remove pending tasks
    handler.removeCallbacksAndMessages(null);

    if (rightAuxButton != null) {
      rightAuxButton.setOnClickListener(null);
    }

    keys.clear();
    inputConnection = null;

    for (Map.Entry<EditText, InputConnection> entry : connections.entrySet()) {
      if (entry != null) {
        InputConnection connection = entry.getValue();
        if (connection != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          connection.closeConnection();
        }
      }
    }

    connections.clear();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { //NOSONAR
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (heightMode != MeasureSpec.EXACTLY) {
      heightSize = keyboardHeight;
    }

    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize);
  }

  /**
   * Gives the parent a 100 ms LayoutTransition if it has none, so its layout change animates. The
   * keypad then slides down by its own height over 100 ms, and visible becomes false as soon as
   * the slide starts.
   */
  public void hideKeyboard() {
    if (this.getParent() != null && this.getParent() instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) this.getParent();
      if (parent.getLayoutTransition() == null) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(100);
        parent.setLayoutTransition(transition);
      }
    }
    animate().translationY(getHeight())
      .setDuration(100)
      .setInterpolator(interpolator)
      .withEndAction(new HideKeyboardRunnable(this));
    visible = false;
  }

  /**
   * In selection mode, committing empty text replaces the current selection and the cursor is put
   * back at cursorPosition. Otherwise one character before the cursor is removed.
   */
  public final void deleteCharacter() {
    if (inputConnection == null) return;

    if (selectionMode) {
      inputConnection.commitText("", 1);

      try {
        if (cursorPosition >= 0 && cursorPosition <= targetEditText.length()) {
          targetEditText.setSelection(cursorPosition);
        }
      } catch (Exception e) {
        // Pass
      }
    } else {
      inputConnection.deleteSurroundingText(1, 0);
    }
  }

  /**
   * Makes the view visible before sliding it back to translation 0, so the slide can be seen.
   */
  public void showKeyboard() {
    setVisibility(View.VISIBLE);
    animate().translationY(0)
      .setDuration(100)
      .setInterpolator(interpolator);
    visible = true;
  }

  /**
   * Hides the system soft input, focuses the field and shows the keypad 200 ms later.
   */
  public void showForEditText(EditText editText) {
    hideSoftInput(editText);
    editText.requestFocus();
    handler.postDelayed(this::showKeyboard, 200);
  }

  public void hideForEditText(EditText editText) {
    hideKeyboard();
    handler.postDelayed(new ShowKeyboardTask(this, editText), 200);
  }

  public void hideSoftInput(View editText) {
    if (editText == null) return;
    IBinder windowToken = editText.getWindowToken();
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }
  }

  /**
   * Returns true only when it started a hide, and false if the keypad was already hidden.
   */
  public boolean hideIfVisible() {
    if (visible) {
      hideKeyboard();
      return true;
    }
    return false;
  }

  public void bindEditText(final EditText editText) {
    // Null fields are ignored.
    if (editText == null) return;

    editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    editText.setTextIsSelectable(true);
    editText.setSoundEffectsEnabled(false);
    // Stops the system keyboard from opening on focus, so this keypad is the only input.
    editText.setShowSoftInputOnFocus(false);

    connections.put(editText, editText.onCreateInputConnection(new EditorInfo()));
    View.OnFocusChangeListener currentListener = editText.getOnFocusChangeListener();

    // The field's existing focus listener is passed to KeyboardFocusListener.
    editText.setOnFocusChangeListener(
      new KeyboardFocusListener(this, currentListener, editText)
    );

    editText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // While longPressing is true, each text change posts continueLongPressTask after 150 ms,
        // so deletions keep following one another.
        if (longPressing) {
          handler.postDelayed(continueLongPressTask, 150);
        }
      }
    });

    // Only FormattedEditTextNumber reports selections, so only those fields can enter selection
    // mode.
    if (editText instanceof FormattedEditTextNumber) {
      FormattedEditTextNumber numberEditText = (FormattedEditTextNumber) editText;
      numberEditText.setOnTextSelectionListener(new KeyboardSelectionListener(this, editText));
    }
    editText.setOnClickListener(new NumberKeyboardClickListener(this, editText));
  }

  public final OnLongClickListener auxLongClickListener = new OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      // Without a connection, the long press is reported as not consumed and nothing is deleted.
      if (inputConnection == null) return false;

      longPressing = true;
      deleteCharacter();
      return false;
    }
  };

  public final Runnable continueLongPressTask = new ContinueLongPressRunnable(this);

  /**
   * A bound number field's selection listener; FormattedEditTextNumber reaches the keyboard
   * through its layout field.
   */
  public static final class KeyboardSelectionListener implements FormattedEditTextNumber.OnTextSelectionListener {
    public final NumberKeyboardLayout layout;
    public final EditText editText;

    public KeyboardSelectionListener(NumberKeyboardLayout layout, EditText editText) {
      this.layout = layout;
      this.editText = editText;
    }

    /**
     * A position inside [0, length) enters selection mode at that position, so in "123" position 1
     * sets cursorPosition 1. Position 3, at the end, turns selection mode off so keys append
     * normally. On an empty field, position -1 also enters selection mode, with cursorPosition -1.
     */
    @Override
    public void onTextSelected(int position) {
      int offset = editText.length();
      if (offset < 0) return;

      if (position >= 0 && position < offset) {
        layout.cursorPosition = position;
        layout.selectionMode = true;
      } else if (position == offset - 1) {
        layout.cursorPosition = offset - 1;
        layout.selectionMode = true;
      } else {
        layout.selectionMode = false;
      }
    }
  }
}
