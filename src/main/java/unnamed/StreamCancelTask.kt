/*
 * Passes a chunk of pushed stream data to the connection's push observer. When the observer asks
 * to cancel, it resets that stream with CANCEL.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okio.Buffer

internal class StreamCancelTask(
    format: String,
    reuseCallThread: Boolean,
    name: String,
    reuseTask: Boolean,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val source: Buffer,
    private val byteCount: Int,
    private val finished: Boolean
) : NamedRunnable(name, reuseTask) {

    override fun execute(): Long {
        try {
            val cancel = connection.pushObserver!!.onData(streamId, source, byteCount, finished)
            if (cancel) {
                connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            }

            // A push that was cancelled or has ended is removed from currentPushRequests, under
            // the connection's lock.
            if (cancel || finished) {
                synchronized(connection) { connection.currentPushRequests.remove(streamId) }
            }
        } catch (e: IOException) {
            // Failures are ignored.
        }

        return -1L
    }
}
