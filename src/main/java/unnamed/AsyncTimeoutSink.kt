/*
 * Wraps another Sink so that each write, flush and close runs inside an AsyncTimeout window, which
 * turns a stalled call into a timeout exception. Writes are split into chunks, and only the
 * delegate call for each chunk is timed. The timeout may fire between enter and exit, and exit
 * reports whether it did.
 */
package unnamed

import java.io.IOException
import okio.AsyncTimeout
import okio.Buffer
import okio.Timeout

internal class AsyncTimeoutSink(private val timeout: AsyncTimeout, private val delegate: Sink) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        AppUtils.checkBounds(source.size, 0, byteCount)

        var remaining = byteCount
        while (remaining > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s = source.head!!
            // Adds whole segments until about 64 KiB or the rest of the request is reached. With
            // 8192-byte segments and 100000 bytes left, eight segments give exactly 65536, and the
            // next pass writes the remaining 34464. A chunk can exceed 65536 by up to one
            // segment's length minus one byte.
            while (toWrite < 65536L) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            timeout.enter()
            try {
                try {
                    delegate.write(source, toWrite)
                } catch (e: IOException) {
                    // A failure inside a window that timed out is reported as a timeout exception
                    // carrying the original cause; otherwise the IOException is rethrown
                    // unchanged.
                    throw if (timeout.exit())
                        timeout.newTimeoutException(e)
                    else
                        e
                }
            } catch (e: Throwable) {
                timeout.exit()
                throw e
            }

            // Even a successful write fails if the window expired while it ran, and remaining
            // drops only after this check passes.
            if (timeout.exit())
                throw timeout.newTimeoutException(null)
            remaining -= toWrite
        }
    }

    /**
     * Uses the same timing pattern as one write chunk, applied here to flush and below to close.
     */
    override fun flush() {
        timeout.enter()
        try {
            try {
                delegate.flush()
            } catch (e: IOException) {
                throw if (timeout.exit())
                    timeout.newTimeoutException(e)
                else
                    e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }

        if (timeout.exit())
            throw timeout.newTimeoutException(null)
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                delegate.close()
            } catch (e: IOException) {
                throw if (timeout.exit())
                    timeout.newTimeoutException(e)
                else
                    e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }

        if (timeout.exit())
            throw timeout.newTimeoutException(null)
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.sink(" + delegate + ")"
    }
}
