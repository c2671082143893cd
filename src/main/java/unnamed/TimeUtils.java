/*
 * A GMT TimeZone constant plus a helper that zero-pads an int to a width.
 */
package unnamed;

import java.util.TimeZone;

public final class TimeUtils {
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    public static void appendPadded(StringBuilder sb, int value, int width) {
        String num = Integer.toString(value);
        // Value 7 with width 3 appends "007", while a value as wide or wider, such as 1234 with
        // width 2, is appended unpadded.
        for (int length = num.length(); length < width; length++) {
            sb.append('0');
        }
        sb.append(num);
    }
}
