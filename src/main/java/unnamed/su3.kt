/*
 * Wraps an okio Source so that each read and close runs inside an AsyncTimeout window, turning an
 * expiry into a timeout exception.
 */
package unnamed

import java.io.IOException
import okio.AsyncTimeout
import okio.Buffer
import okio.Source
import okio.Timeout

class AsyncTimeoutSource(@JvmField val timeout: AsyncTimeout, @JvmField val source: Source) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        val timeout = this.timeout
        // enter starts the timer; each path below calls exit before returning or throwing, so the
        // timer is stopped on both success and failure.
        timeout.enter()
        val read = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // If the timeout fired during a failed read, the IOException becomes the cause of
                // a timeout exception; otherwise it is rethrown unchanged.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // A read that succeeded but finished after the deadline still fails, with a timeout
        // exception that has no cause.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return read
    }

    override fun close() {
        val timeout = this.timeout
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
