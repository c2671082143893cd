package mobi.gartator.widgets.viewCustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DisplayStyleConfig;
import unnamed.FormatUtils;
import unnamed.PrecisionOptions;

/**
 * Shows a number formatted by a display style ("max", "truncate_to_fit", "flex", ...) and
 * precision, after its currency symbol: symbol + number, e.g. "$1,234.50". The style and
 * precision come either as arguments or from PrecisionOptions for a rounding type (1 price,
 * 2 funding, other crypto). The other setters are the same operation under the names its
 * callers use.
 */
public class FormattedPrecisionTextView extends AppCompatTextView {

    public FormattedPrecisionTextView(Context context) {
        super(context);
    }

    public FormattedPrecisionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormattedPrecisionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** value in the display style, with decimalPrecision and maxDecimalPlaces as the style uses them. */
    public void setFormattedValue(double value, String symbol, String displayStyle, int decimalPrecision,
                                  int maxDecimalPlaces) {
        String number;
        if (maxDecimalPlaces < 0) {
            // No precision known (funding precision unset): the full value is shown.
            number = FormatUtils.formatByScaleMode(DisplayStyleConfig.SHOW_FULL, value, decimalPrecision, 0);
        } else {
            String style = displayStyle != null ? displayStyle : DisplayStyleConfig.MAX;
            number = FormatUtils.formatByScaleMode(style, value, decimalPrecision, maxDecimalPlaces);
        }
        setText(symbol != null ? symbol + number : number);
    }

    public void setFormattedValue(double value, String symbol, String displayStyle, int precision) {
        setFormattedValue(value, symbol, displayStyle, precision, precision);
    }

    /** value in the style and precision that options give for the rounding type. */
    public void setFormattedValue(double value, String symbol, PrecisionOptions options, int roundingType) {
        int precision = options.getPrecisionFor(roundingType);
        setFormattedValue(value, symbol, options.getRoundingName(roundingType), precision, precision);
    }

    /** value with no symbol. */
    public void setFormattedValue(double value, String displayStyle, int precision) {
        setFormattedValue(value, null, displayStyle, precision, precision);
    }

    public void setValue(double value, String displayStyle, int precision) {
        setFormattedValue(value, null, displayStyle, precision, precision);
    }

    /** A price with its symbol, as the markets list shows it. */
    public void setPriceValue(double value, String symbol, String displayStyle, int precision) {
        setFormattedValue(value, symbol, displayStyle, precision);
    }

    /** An amount with its precision options, as the orders list shows it. */
    public void setAmount(double value, String symbol, PrecisionOptions options, int roundingType) {
        setFormattedValue(value, symbol, options, roundingType);
    }

    /** An amount with no symbol, as the markets list shows it. */
    public void setAmountValue(double value, String displayStyle, int precision) {
        setFormattedValue(value, displayStyle, precision);
    }

    public void showValueWithMode(double value, String symbol, String displayStyle, int decimalPrecision,
                                  int maxDecimalPlaces) {
        setFormattedValue(value, symbol, displayStyle, decimalPrecision, maxDecimalPlaces);
    }

    public void setFormattedNumber(double value, String symbol, String displayStyle, int decimalPrecision,
                                   int maxDecimalPlaces) {
        setFormattedValue(value, symbol, displayStyle, decimalPrecision, maxDecimalPlaces);
    }

    public void setAmountWithPrecision(double value, String symbol, String displayStyle, int decimalPrecision,
                                       int maxDecimalPlaces) {
        setFormattedValue(value, symbol, displayStyle, decimalPrecision, maxDecimalPlaces);
    }

    public void setFormattedAmount(double value, String symbol, String displayStyle, int precision) {
        setFormattedValue(value, symbol, displayStyle, precision, precision);
    }

    public void setEstimatedValue(double value, String symbol, String displayStyle, int precision) {
        setFormattedValue(value, symbol, displayStyle, precision, precision);
    }

    public void setAmount(double value, String symbol, String displayStyle, int precision) {
        setFormattedValue(value, symbol, displayStyle, precision, precision);
    }

    public void setValueWithUnit(double value, String symbol, String displayStyle, int precision) {
        setFormattedValue(value, symbol, displayStyle, precision, precision);
    }

    public void setValueWithPrecision(double value, String symbol, PrecisionOptions options, int roundingType) {
        setFormattedValue(value, symbol, options, roundingType);
    }

    public void setFormattedPrice(double value, String symbol, PrecisionOptions options, int roundingType) {
        setFormattedValue(value, symbol, options, roundingType);
    }

    public void setPrice(double value, String symbol, PrecisionOptions options, int roundingType) {
        setFormattedValue(value, symbol, options, roundingType);
    }

    public void showFormattedValue(double value, String symbol, PrecisionOptions options, int roundingType) {
        setFormattedValue(value, symbol, options, roundingType);
    }
}
