/*
 * Okio Sink that drains a Buffer's segment chain into a java.io OutputStream. write checks the
 * timeout before each chunk, copies from the head segment, then advances the segment position, the
 * remaining count and the buffer size together, so the buffer stays consistent after each chunk.
 */
package unnamed

import java.io.OutputStream
import okio.Buffer
import okio.Timeout

internal class OutputStreamSink(private val out: OutputStream, private val timeout: Timeout) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        AppUtils.checkBounds(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Takes the lesser of what remains and the head's unread bytes, e.g. 10000 remaining
            // with 8192 unread copies 8192.
            val toCopy = Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()

            // A fully read head segment is unlinked and returned to SegmentPool.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "sink($out)"
    }
}
