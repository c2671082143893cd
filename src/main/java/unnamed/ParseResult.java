/*
 * Parses a run of decimal digits, with an optional leading sign, from a slice of a string without
 * throwing. It returns the int-range value and the index just past the last digit, or null on
 * failure.
 */
package unnamed;

/**
 * Parsing Result.
 */
public class ParseResult {
    public long value;
    public int endPosition;

    public ParseResult(long value, int endPosition) {
        this.value = value;
        this.endPosition = endPosition;
    }

    /**
     * Parse integer but with no exception
     */
    public static ParseResult parse(String text, int start, int limit, boolean allowSign) {
        // Returns null when the slice is empty, holds no digit after the sign, or leaves the int
        // range. A non-digit simply ends the number: "42x" from 0 gives 42 with endPosition 2.
        int sign = 0;
        if (start >= limit) {
            return null;
        }
        if (allowSign) {
            char ch = text.charAt(start);
            if (ch == '+') {
                sign = 0;
                ++start;
            } else if (ch == '-') {
                sign = 1;
                ++start;
            }
        }

        long elemValue = 0;
        int nextPos = start;
        while (nextPos < limit) {
            char digitChar = text.charAt(nextPos);
            nextPos++;
            if (digitChar < '0' || digitChar > '9') {
                nextPos -= 1;
                break;
            } else {
                if (sign != 0) {
                    // Negatives accumulate downward, so -2147483648 fits without crossing the
                    // limit: "-12" goes 0, -1, -12.
                    elemValue = (elemValue * 10) - (digitChar - '0');
                    if (elemValue < (long) Integer.MIN_VALUE) {
                        return null;
                    }
                } else {
                    elemValue = (elemValue * 10) + (digitChar - '0');
                    if (elemValue > (long) Integer.MAX_VALUE) {
                        return null;
                    }
                }
            }
        }

        if (nextPos == start) {
            return null;
        }

        return new ParseResult(elemValue, nextPos);
    }
}
