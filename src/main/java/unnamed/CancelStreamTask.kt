/*
 * Runs one push-request check: when the connection's push observer returns true from onRequest for
 * this stream's headers, the stream is reset with CANCEL and removed from the pending push
 * requests.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import java.io.IOException

/**
 * Cancels a pushed stream when the push observer rejects its request headers.
 */
internal class CancelStreamTask(
    name: String?,
    cancelable: Boolean,
    taskName: String?,
    taskCancelable: Boolean,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val headers: List<Header>
) : Task(taskName, taskCancelable) {

    override fun runOnce(): Long {
        if (connection.pushObserver.onRequest(streamId, headers)) {
            try {
                connection.writer.rstStream(streamId, ErrorCode.CANCEL)
                // Removal happens under the connection's monitor and only after the reset was
                // written; an IOException skips it and is swallowed.
                synchronized(connection) { connection.currentPushRequests.remove(streamId) }
            } catch (ignored: IOException) {
            }
        }
        return -1L
    }
}
