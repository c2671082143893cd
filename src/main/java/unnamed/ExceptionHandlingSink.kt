/*
 * Wraps a sink so the first IOException from write, flush or close goes to the callback instead of
 * being thrown. Once hasFailed is set, every later call returns at once.
 */
package unnamed

import java.io.IOException
import okio.Buffer

open class ExceptionHandlingSink(delegate: Sink, onException: (IOException) -> Unit) :
    ForwardingSink(delegate) {
    var hasFailed = false
    val onException = onException
    override fun close() {
        if (hasFailed) {
            return
        }

        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasFailed) {
            return
        }

        try {
            delegate.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Skipping consumes the bytes, so the caller's buffer drains as if the write
            // succeeded.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }


}
