/*
 * The constructor keeps the principal's RFC 2253 string. chars is read here but never set, so the
 * caller must fill it with that string's characters before calling any method. pos is the shared
 * cursor. nextAttributeType moves it past the type, the '=' and any spaces that follow, leaving it
 * on the value's first character. getEscaped moves it past one escape.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute types and escaped values of an X.500 distinguished name (RFC 2253 form); the
 * caller walks the value characters itself through the public cursor fields.
 */
public final class DistinguishedNameParser {
    public final String dn;
    public final int length;
    /**
     * Index of the next character to read; every method except getByte and hexValue moves it.
     */
    public int pos;
    /**
     * beg (inclusive) and end (exclusive) bound the last attribute type in chars.
     */
    public int beg;
    public int end;
    public int cur;
    public char[] chars;

    public DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = this.dn.length();
    }

    /** Returns the next attribute type, or null at the end of the name. */
    public String nextAttributeType() {
        // Spaces before a type are skipped; reaching the end here means there are no more
        // attributes.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        beg = pos;
        // The first character is taken without checking it, so a type always has at least one
        // character.
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        // A type with no '=' after it is malformed.
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        // Spaces are allowed between the type and '=', as in "CN = x"; any other character there
        // throws.
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (pos == length || chars[pos] != '=') {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }
        // Steps past '=' and the spaces after it, so pos rests on the value.
        pos++;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // An "OID." prefix is dropped from the type.
        if (end - beg > 4 && chars[beg + 3] == '.'
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /** Returns the character escaped at pos (after a backslash), decoding hex-escaped UTF-8. */
    public char getEscaped() {
        // On entry pos is on the backslash; on return it is on the last character consumed.
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // These characters are taken as they are; anything else must start a two-digit hex byte.
        switch (chars[pos]) {
            case '"':
            case '\\':
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case ' ':
            case '*':
            case '%':
            case '_':
                return chars[pos];
            default:
                return getUtf8();
        }
    }

    private char getUtf8() {
        // Reads the hex pair at pos; for example, "C3" gives 195.
        int res = getByte(pos);
        pos++;
        if (res < 128) {
            return (char) res;
        } else if (res >= 192 && res <= 247) {
            int count;
            if (res <= 223) {
                count = 1;
                res = res & 0x1F;
            } else if (res <= 239) {
                count = 2;
                res = res & 0x0F;
            } else {
                count = 3;
                res = res & 0x07;
            }
            for (int i = 0; i < count; i++) {
                pos++;
                // If the backslash is missing, the sequence ends early with '?'.
                if (pos == length || chars[pos] != '\\') {
                    return 0x3F;
                }
                pos++;
                int b = getByte(pos);
                pos++;
                // Continuation bytes must have the bit form 10xxxxxx.
                if ((b & 0xC0) != 0x80) {
                    return 0x3F;
                }
                // For example, \C3\A9 gives 195 & 0x1F = 3, then (3 << 6) + (0xA9 & 0x3F = 41) =
                // 233, which is 'é'.
                res = (res << 6) + (b & 0x3F);
            }
            return (char) res;
        } else {
            return 0x3F;
        }
    }

    /** Returns the byte written as two hex digits at position. */
    public int getByte(int position) {
        // Both hex digits must lie inside the name.
        if (position + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int b1 = hexValue(chars[position]);
        int b2 = hexValue(chars[position + 1]);
        return (b1 << 4) + b2;
    }

    private int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            // 'a' is 97, so 'a' - 87 = 10; likewise 'A' - 55 = 10.
            return c - 87;
        } else if (c >= 'A' && c <= 'F') {
            return c - 55;
        }
        throw new IllegalStateException("Malformed DN: " + dn);
    }
}
