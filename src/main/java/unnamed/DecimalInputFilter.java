package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import mobi.gartator.widgets.FormattedEditTextNumber;

/**
 * Keeps a number field to one decimal point, and to none when the field takes no decimals
 * (maxDecimal 0); the number of decimals is cut by the field's own watcher.
 */
public final class DecimalInputFilter implements InputFilter {
    public final FormattedEditTextNumber editText;

    public DecimalInputFilter(FormattedEditTextNumber editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int firstPoint = result.indexOf('.');
        if (firstPoint >= 0 && (editText.maxDecimal == 0 || result.indexOf('.', firstPoint + 1) >= 0)) {
            return "";
        }
        return null;
    }
}
