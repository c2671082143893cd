package unnamed;

/**
 * Number texts of the market list.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /** A percentage with two decimals, grouped: 12.345 gives "12.35". */
    public static String formatPercent(double value) {
        return FormatUtils.formatWithGrouping(value, 2);
    }

    /** A price change with decimals by size (3 below 1, 2 up to 9, 1 up to 99, else none). */
    public static String formatChange(double value) {
        return FormatUtils.formatAbbreviated(value);
    }

    /** The decimals to use when the market gives none: the precision, as a whole number. */
    public static Integer defaultGrouping(double precision) {
        return (int) precision;
    }
}
