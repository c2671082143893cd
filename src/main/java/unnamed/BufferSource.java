/*
 * Adapts a Buffer2 to the ByteSource read API. Reads loop until they are complete, slices copy
 * data into a new buffer, and close skips the remaining bytes. Checked exceptions from the buffer
 * are rethrown unchecked through sneakyThrow.
 */
package unnamed;

public class BufferSource extends ByteSource {
    public final Buffer2 buffer;

    /**
     * Constructor.
     *
     * @param buffer Buffer containing the data
     */
    public BufferSource(Buffer2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        // A single read may return fewer bytes than asked, so this loops until length bytes are
        // stored; a length of 0 reads nothing.
        int remaining = length;
        int writeOffset = offset;
        while (remaining > 0) {
            final int read = this.buffer.read(buffer, writeOffset, remaining);
            if (read == -1) {
                throw new IndexOutOfBoundsException("EOF trying to read " + remaining + " bytes");
            }
            remaining -= read;
            writeOffset += read;
        }
    }

    @Override
    public int size() {
        // The long size is cast to int, so a size above Integer.MAX_VALUE wraps.
        return (int) this.buffer.size;
    }

    @Override
    public void close() {
        try {
            this.buffer.skip(this.buffer.size);
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public ReadableSource slice(int size) {
        // Copies the data into a new buffer instead of sharing it.
        Buffer2 newBuffer = new Buffer2();
        newBuffer.copyFrom(buffer, size);

        return new BufferSource(newBuffer);
    }

    @Override
    public int readUnsignedByte() {
        try {
            // Masking turns a signed byte into 0 to 255; for example, byte -1 becomes 255.
            return buffer.readByte() & 0xFF;
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write throw sneakyThrow(t) so the
        // compiler sees the branch end; it never returns normally.
        throw (T) thrown;
    }
}
