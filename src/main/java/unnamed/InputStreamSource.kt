/*
 * Adapts an InputStream to okio's Source by reading straight into the sink buffer's tail segment,
 * with no intermediate array. Each read checks the shared Timeout first and copies no more than
 * the free room in one segment. It then advances the segment limit and the buffer size itself.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import okio.Buffer
import okio.Timeout
import okio.Source

/**
 * Source that reads bytes from an [InputStream].
 */
class InputStreamSource(
    private val input: InputStream,
    private val timeoutConfig: Timeout,
) :
    Source {

    override fun close() {
        input.close()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero request returns before the timeout check and before any segment is taken.
        // Negative counts get past this line and fail in require.
        if (byteCount == 0L) return 0
        require(byteCount >= 0L) {
            GeneralUtils.concatStringLong("byteCount < 0: ", byteCount)
        }
        try {
            timeoutConfig.throwIfReached()
            val tail = sink.writableSegment(1)
            // a segment holds at most 8192 bytes
            val maxToCopy = Math.min(byteCount, (8192 - tail.limit).toLong()).toInt()
            var bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // pos equal to limit means the tail holds no data, so it is unlinked from the
                // buffer and returned to the pool before end of stream is reported.
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // An AssertionError is rethrown as is unless AppUtils classes it as the Android
            // getsockname error; that one is wrapped in an IOException.
            if (AppUtils.isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun timeout(): Timeout {
        return timeoutConfig
    }

    override fun toString(): String {
        return GeneralUtils.newStringBuilder("source(").append(input).append(')').toString()
    }
}
