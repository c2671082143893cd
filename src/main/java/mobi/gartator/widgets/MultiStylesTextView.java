package mobi.gartator.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartator.liquid.R;

import unnamed.AppUtils;

/**
 * Shows a text in two styles split at a position, e.g. a currency pair "BTCUSD" split at 3 as
 * "BTC" + separator + "USD": the first part in the view's own colour, the separator and the
 * second part in the secondary text colour. With no valid split position the text shows as it is.
 */
public class MultiStylesTextView extends AppCompatTextView {
    private int splitPosition = -1;
    private String separateFormat = "";

    public MultiStylesTextView(Context context) {
        super(context);
    }

    public MultiStylesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStylesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getSplitPosition() {
        return splitPosition;
    }

    public void setSplitPosition(int splitPosition) {
        this.splitPosition = splitPosition;
    }

    public String getSeparateFormat() {
        return separateFormat;
    }

    public void setSeparateFormat(String separateFormat) {
        this.separateFormat = separateFormat != null ? separateFormat : "";
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || splitPosition <= 0 || splitPosition >= text.length()) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, splitPosition));
        int secondStart = builder.length();
        builder.append(separateFormat).append(text.subSequence(splitPosition, text.length()));
        int secondaryColor = AppUtils.getThemeColor(getContext(), R.attr.text_secondary);
        builder.setSpan(new ForegroundColorSpan(secondaryColor), secondStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(builder, BufferType.SPANNABLE);
    }
}
