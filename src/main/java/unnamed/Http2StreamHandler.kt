/*
 * Implements Http2EventListener by accepting every event and keeping none of it: stream errors are
 * ignored and every callback returns true.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okio.Buffer
import okio.BufferedSource
import okhttp3.internal.http2.Header

class Http2StreamHandler : Http2EventListener {
    @Throws(IOException::class) override fun readData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
        // Consumes the payload unread, leaving the source just past this frame's length bytes.
        source.skip(length.toLong())
        return true
    }

    override fun onStreamError(streamId: Int, errorCode: ErrorCode) {
    }

    override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
        return true
    }

    override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean {
        return true
    }
}
