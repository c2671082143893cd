package unnamed;

/**
 * Small shared helpers.
 */
public final class CommonUtils {
    /** Hex digits, in order. */
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private CommonUtils() {
    }

    /** Null, or a text that is empty or blank. */
    public static boolean isEmptyValue(Object value) {
        return value == null || (value instanceof CharSequence && value.toString().trim().isEmpty());
    }
}
