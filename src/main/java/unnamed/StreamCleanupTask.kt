package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

/**
 * Hands the stream's headers to the push observer, then resets and/or forgets the stream.
 * [name] and [cancelable] are not used; the task runs under [taskName].
 */
class StreamCleanupTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    @JvmField val connection: StreamConnection,
    @JvmField val streamId: Int,
    @JvmField val requestHeaders: List<*>,
    @JvmField val inFinished: Boolean
) : NamedRunnable(taskName, taskCancelable) {
    override fun execute(): Long {
        // The observer's answer decides both the reset and the removal below.
        val cancel = connection.pushObserver.onHeaders(streamId, requestHeaders, inFinished)
        try {
            if (cancel) {
                connection.writer.resetStream(streamId, ErrorCode.CANCEL)
            }
            // Remove the stream on cancel, and also when input is already finished.
            if (cancel || inFinished) {
                // Mutate streams under the connection's monitor.
                synchronized(connection) {
                    connection.streams.remove(streamId)
                }
            }
        } catch (e: IOException) {
            // Ignored.
        }

        return -1L
    }
}
