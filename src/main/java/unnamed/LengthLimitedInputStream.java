/*
 * Wraps a stream, counts the bytes read through it, and turns an early end of stream into an
 * IOException when fewer than expectedLength bytes have arrived. Every read goes through
 * recordBytes, which adds non-negative counts and checks the shortfall only when the underlying
 * read returns -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {

    public LengthLimitedInputStream(InputStream stream, long expectedLength) {
        super(stream);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // ready; for example, expectedLength 100 with 40 read and in.available() 10 gives 60.
        return (int) Math.max(this.expectedLength - (long) this.bytesRead, (long) in.available());
    }

    public final int recordBytes(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - (long) this.bytesRead > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failed to read all expected data, expected: ");
            stringBuilder.append(this.expectedLength);
            stringBuilder.append(", but read: ");
            stringBuilder.append(this.bytesRead);
            throw new IOException(stringBuilder.toString());
        }
        return count;
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // The single-byte read returns the byte value, not a count, so it is mapped to 1 or -1
        // before recording.
        recordBytes(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return recordBytes(super.read(buffer, offset, length));
    }
    public int bytesRead;
    public final long expectedLength;
}
