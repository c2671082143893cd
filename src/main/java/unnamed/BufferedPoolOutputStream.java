/*
 * Buffers bytes in one array borrowed from a Glide ArrayPool before passing them to the wrapped
 * stream. Writes fill the array and send it downstream each time it becomes full. flush sends any
 * partial contents, and close flushes, closes the wrapped stream and returns the array to the
 * pool. The stream is not usable after close, because the buffer is then null.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class BufferedPoolOutputStream extends OutputStream {
    public final OutputStream out;
    public ArrayPool pool;
    public byte[] buffer;
    public int position;

    public BufferedPoolOutputStream(OutputStream out, ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        // Every later size check uses buffer.length rather than this requested size, so the logic
        // follows whatever array the pool hands back.
        this.buffer = pool.get(65536, byte[].class);
    }

    public void close() throws IOException {
        try {
            this.flush();
        } finally {
            // The wrapped stream is closed even when the final flush throws.
            this.out.close();
        }

        // Nulling the reference after returning it means a second close does not put the same
        // array into the pool twice.
        if (this.buffer != null) {
            this.pool.put(this.buffer);
            this.buffer = null;
        }

    }

    public void flush() throws IOException {
        if (this.position > 0) {
            this.out.write(this.buffer, 0, this.position);
            this.position = 0;
        }

        this.out.flush();
    }

    public void write(int oneByte) throws IOException {
        this.buffer[this.position++] = (byte)oneByte;
        // A full buffer is sent at once, so position never reaches buffer.length on the next
        // write.
        if (this.position == this.buffer.length && this.position > 0) {
            this.out.write(this.buffer, 0, this.position);
            this.position = 0;
        }

    }

    public void write(byte[] buffer) throws IOException {
        this.write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        int i = 0;

        // Example with a 65536-byte buffer: at position 10, a 70000-byte write copies 65526 bytes,
        // sends the full buffer and resets position; the remaining 4474 bytes are then copied and
        // buffered.
        do {
            int written = length - i;
            // Large writes on an empty buffer bypass buffering
            if (this.position == 0 && written >= this.buffer.length) {
                this.out.write(buffer, i + offset, written);
                return;
            }

            int k = Math.min(written, this.buffer.length - this.position);
            System.arraycopy(buffer, i + offset, this.buffer, this.position, k);
            this.position += k;
            i += k;
            if (this.position == this.buffer.length && this.position > 0) {
                this.out.write(this.buffer, 0, this.position);
                this.position = 0;
            }
        } while(i < length);
    }
}
