package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a number as plain text cut (not rounded) to a number of decimals, for input fields:
 * 1.23456 with 2 decimals gives "1.23".
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(double value, int decimals) {
        if (decimals < 0) {
            return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.DOWN).toPlainString();
    }
}
