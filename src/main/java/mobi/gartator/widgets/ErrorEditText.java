/*
 * Shows input errors in a popup window placed just below the field rather than in the standard
 * error display. The constructor builds an ErrorPopup whose width is the screen width minus two
 * dimensions read from the view's attributes. The setError override routes every call through it:
 * an empty message dismisses the popup and any other message shows it. Detaching the view also
 * dismisses it. Beyond that, the field can lazily obtain the input method service to raise the
 * keyboard, switch its cursor drawable through reflection, and move focus when Back is pressed
 * before the keyboard handles it.
 */
package mobi.gartator.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartator.liquid.R;

import java.lang.reflect.Field;

import unnamed.AmountEntryKeyboardListener;
import unnamed.ErrorClearingWatcher;
import com.google.android.material.textfield.TextInputEditText;
import unnamed.ThemeAttrs;

public class ErrorEditText extends TextInputEditText {

    /**
     * Created once in the constructor; setError, onDetachedFromWindow and the popup's own close
     * button are what show or dismiss it.
     */
    public ErrorPopup errorPopup;
    /**
     * Only checked for null and then cast to AmountEntryKeyboardListener in onKeyPreIme, so any
     * listener set here must be of that type.
     */
    public OnHideKeyboardListener hideKeyboardListener;
    /**
     * Fetched on the first showSoftKeyboard call and reused after that.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Filled only by setNormalBackground.
     */
    public ColorStateList normalBackgroundTint;

    public ErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        errorPopup = new ErrorPopup(this, context);
        addTextChangedListener(new ErrorClearingWatcher(this));
        setCursorColor(R.drawable.edit_text_cursor);

        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, ThemeAttrs.ERROR_EDIT_TEXT);
        try {
            // Attribute index 1 becomes the popup's horizontal offset and index 0 is stored in
            // offsetY, with 0 when either is absent; both are cut from the width below.
            final float marginLeft = attributes.getDimension(1, 0);
            final float marginRight = attributes.getDimension(0, 0);
            errorPopup.offsetY = (int) marginRight;
            errorPopup.offsetX = (int) marginLeft;
            int widthDevice = getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080 px wide screen with dimensions 32 and 48 gives a popup width of
            // 1080 - 48 - 32 = 1000 px.
            errorPopup.width = widthDevice - errorPopup.offsetY - errorPopup.offsetX;
            errorPopup.setWidth(errorPopup.width);
        } finally {
            // The TypedArray is recycled in finally so it is released even if reading a dimension
            // throws.
            attributes.recycle();
        }

    }

    public void showSoftKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Focus is requested before the keyboard toggle so that the keyboard, once shown, types
        // into this field.
        requestFocus();
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Whitespace is trimmed before checking, so text made only of spaces counts as no text.
     */
    public Boolean hasText() {
        return this.getText() != null && this.getText().toString().trim().length() > 0;
    }

    /**
     * A null Editable puts the cursor at 0; otherwise the cursor goes after the last character.
     */
    public void moveCursorToEnd() {
        Editable text = this.getText();
        if (text == null) {
            this.setSelection(0);
        } else {
            this.setSelection(text.length());
        }
    }

    @Override
    public int getAutofillType() {
        // The test is an exact match on API level 26, so 8.1 and every later release fall through
        // to the default type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return AUTOFILL_TYPE_NONE; // autofill is turned off on Android 8.0
        }
        return super.getAutofillType();
    }

    /**
     * Returns an empty string rather than null when there is no Editable.
     */
    public String getStringText() {
        return this.getText() != null ? this.getText().toString() : "";
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The popup is dismissed here because it stays anchored to this view's window position,
        // which no longer applies once the view is detached.
        if (errorPopup != null && errorPopup.isShowing()) {
            errorPopup.dismiss();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent e) {
        // Both the down and the up Back events match, because the action is not checked. Either
        // way the event is then passed on through dispatchKeyEvent.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK && hideKeyboardListener != null) {
            ((AmountEntryKeyboardListener) hideKeyboardListener).owner.amountValueInputEdt.requestFocus();
        }
        return super.dispatchKeyEvent(e);
    }

    /**
     * Writes TextView's private mCursorDrawableRes field. Any failure is caught and ignored, for
     * example the field being absent or not accessible on the running platform, and the cursor
     * then stays as it was.
     */
    public void setCursorColor(int cursorResource) {
        try {
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            fCursorDrawableRes.set(this, cursorResource);
        } catch (Exception e) {

        }
    }

    @Override
    public void setError(CharSequence error) {
        // Null and empty messages both count as clearing the error, and in that case a popup that
        // is not showing is left alone.
        if (TextUtils.isEmpty(error)) {
            if (errorPopup != null && errorPopup.isShowing()) {
                errorPopup.dismiss();
            }
        } else {
            errorPopup.show(error);
        }
    }

    public void setErrorBackground(int backgroundResource) {
        ColorStateList.valueOf(backgroundResource);
    }

    /**
     * The tint is read at call time, and the given color is used only if the view currently has no
     * background tint list.
     */
    public void setNormalBackground(int color) {
        normalBackgroundTint = getBackgroundTintList();
        if (normalBackgroundTint == null) {
            //sometimes this returns null. so we cache it.
            normalBackgroundTint = ColorStateList.valueOf(color);
        }
    }

    public void setOnHideKeyboardListener(OnHideKeyboardListener listener) {
        hideKeyboardListener = listener;
    }

    /**
     * Declares no methods and serves only as the parameter type of setOnHideKeyboardListener.
     */
    public interface OnHideKeyboardListener {

    }

    /**
     * A non-focusable popup that holds an error message and a close button. It is positioned from
     * its anchor field's location in the window.
     */
    public static final class ErrorPopup extends PopupWindow implements View.OnClickListener {
        public TextView messageView;
        public View contentView;
        public ImageView closeButton;
        public EditText anchor;
        /**
         * Reused on every show() to receive the anchor's window coordinates, so no new array is
         * allocated each time.
         */
        public int[] location = new int[2];
        public int width;
        /**
         * Both offsets are set from the enclosing field's attributes. Only offsetX is used when
         * positioning; offsetY is used only in the width calculation.
         */
        public int offsetX = 0;
        public int offsetY = 0;

        public ErrorPopup(EditText anchor, Context context) {
            super(context);

            this.anchor = anchor;
            LayoutInflater layoutInflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (layoutInflater == null) {
                // Without an inflater the popup content cannot be built, so construction fails at
                // once instead of leaving a popup with no views.
                throw new ExceptionInInitializerError("Cannot create the error popup window");
            }

            contentView = layoutInflater.inflate(R.layout.error_popup_layout, null);
            messageView = contentView.findViewById(R.id.error_tv);
            closeButton = contentView.findViewById(R.id.close_error_img);
            closeButton.setOnClickListener(this);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setTouchable(true);
            // Not focusable, so showing the popup does not take focus or the keyboard away from
            // the field. Outside touches still reach the popup.
            setFocusable(false);
            // A transparent background drawable is set, so only the inflated layout is visible
            // around the message.
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(contentView);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.close_error_img) {
                dismiss();
            }
        }

        void show(CharSequence message) {
            // A popup that is already open is dismissed first, so a new message always reopens at
            // the anchor's current position.
            if (isShowing()) {
                dismiss();
            }

            messageView.setText(message.toString());
            anchor.getLocationInWindow(location);
            Rect rect = new Rect(
                    location[0],
                    location[1],
                    location[0] + anchor.getWidth(),
                    location[1] + anchor.getHeight()
            );
            // The vertical position is the field's bottom edge in window coordinates minus its
            // bottom padding. For example, top 300, height 120 and padding 20 give y = 300 + 120 -
            // 20 = 400.
            showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, rect.bottom - anchor.getTotalPaddingBottom());
        }
    }
}
