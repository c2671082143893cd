/*
 * URLSpan whose text is drawn with no underline. The superclass styling runs first, because it
 * turns underlining on, and underlining is then switched off.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineUrlSpan extends URLSpan {
    public NoUnderlineUrlSpan(String str) {
        super(str);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
