/*
 * A text view that can mask its content with "*****" while keeping the real value so it can be
 * restored. setHide switches between the mask and the stored value, and setTextValue stores new
 * values while the view is masked.
 */
package mobi.gartator.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ThemeAttrs;

public class HideValueTextView extends AppCompatTextView {

    /**
     * Real text kept while masked. It stays empty until a value is stored by hiding or by
     * setTextValue.
     */
    public String hiddenText;

    public boolean hidden;

    public HideValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hiddenText = "";
        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, ThemeAttrs.HIDE_VALUE_TEXT_VIEW, 0, 0);
        // Only the flag is read here. The current text is masked on the next setHide or
        // setTextValue call.
        hidden = attributes.getBoolean(0, false);
        attributes.recycle();
    }

    public void setHide(boolean hide) {
        // Checking for the mask keeps a second hide from overwriting the stored value with
        // "*****".
        boolean wasMasked = hidden && "*****".contentEquals(this.getText());
        hidden = hide;
        if (hidden) {
            if (!wasMasked) {
                hiddenText = this.getText().toString();
            }
            super.setText("*****");
        } else {
            // If no value was ever stored, the displayed text is left unchanged.
            if (!TextUtils.isEmpty(hiddenText)) {
                super.setText(hiddenText);
            }
        }
    }

    /**
     * While hidden, the value is stored and the mask stays on screen. Otherwise the text is shown
     * directly.
     */
    public void setTextValue(CharSequence text) {
        if (hidden) {
            hiddenText = text.toString();
            super.setText("*****");
        } else {
            super.setText(text);
        }
    }
}
