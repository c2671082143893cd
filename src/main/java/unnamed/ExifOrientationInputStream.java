/*
 * Wraps an image byte stream and splices in the fixed EXIF_HEADER bytes plus one orientation byte
 * right after the source's first two bytes. After that it passes the rest of the source through
 * unchanged. headerPosition counts the bytes handed out: positions 0 and 1 come from the source, 2
 * up to APP1_END - 1 come from EXIF_HEADER, APP1_END is the orientation byte, and later positions
 * come from the source again. Mark and reset are refused.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationInputStream extends FilterInputStream {
    public int headerPosition;
    public final byte orientation;

    public static final byte[] EXIF_HEADER = new byte[]{-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public static final int EXIF_HEADER_LENGTH;
    public static final int APP1_END;

    public boolean markSupported() {
        return false;
    }

    public ExifOrientationInputStream(InputStream inputStream, int orientation) {
        super(inputStream);

        // Only -1 through 8 pass. The value is stored as a byte and emitted exactly as given.
        if (orientation >= -1 && orientation <= 8) {
            this.orientation = (byte) orientation;
        } else {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
    }

    public void mark(int inputStream) {
        throw new UnsupportedOperationException();
    }

    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    public int read() throws IOException {
        int i;
        // Positions from 2 through APP1_END are synthesized rather than read. Subtracting 2 maps a
        // position onto EXIF_HEADER because the first two positions belong to the source.
        if (this.headerPosition >= 2 && this.headerPosition <= APP1_END) {
            if (this.headerPosition == APP1_END) {
                i = this.orientation;
            } else {
                // Masking with 255 returns negative header bytes in the 0 to 255 range that read()
                // must use.
                i = EXIF_HEADER[this.headerPosition - 2] & 255;
            }
        } else {
            i = super.read();
        }

        // headerPosition advances only when a byte was delivered, so end of stream leaves it
        // unchanged.
        if (i != -1) {
            ++this.headerPosition;
        }

        return i;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int readAmount;
        if (this.headerPosition > APP1_END) {
            readAmount = super.read(buffer, offset, length);
        } else if (this.headerPosition == APP1_END) {
            // Only the orientation byte is delivered here, even when length is larger, so the
            // caller gets a one-byte read.
            buffer[offset] = this.orientation;
            readAmount = 1;
        } else if (this.headerPosition < 2) {
            // Reads only as much as is needed to reach position 2, so source bytes never run into
            // the spliced header. The source may return fewer bytes.
            readAmount = super.read(buffer, offset, 2 - this.headerPosition);
        } else {
            // Copies only up to the orientation position. For example, at position 10 with length
            // 100, readAmount is APP1_END - 10.
            readAmount = Math.min(APP1_END - this.headerPosition, length);
            System.arraycopy(EXIF_HEADER, this.headerPosition - 2, buffer, offset, readAmount);
        }

        if (readAmount > 0) {
            this.headerPosition += readAmount;
        }

        return readAmount;
    }

    public long skip(long amountToSkip) throws IOException {
        // headerPosition advances by the count the source reports as skipped.
        long skippedAmount = super.skip(amountToSkip);
        if (skippedAmount > 0L) {
            this.headerPosition = (int) ((long) this.headerPosition + skippedAmount);
        }
        return skippedAmount;
    }

    static {
        // APP1_END adds the two leading source bytes to the header length, giving the position of
        // the orientation byte.
        EXIF_HEADER_LENGTH = EXIF_HEADER.length;
        APP1_END = EXIF_HEADER_LENGTH + 2;
    }
}
