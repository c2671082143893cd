/*
 * Declares callbacks keyed by stream id for incoming data read from a BufferedSource, response and
 * request header lists, and stream errors; DEFAULT is one shared Http2StreamHandler instance.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import java.io.IOException
import okio.BufferedSource
import okhttp3.internal.http2.Header

/** Handlers for HTTP/2 stream events.  */
interface Http2EventListener {
    @Throws(IOException::class)
    fun readData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    fun onStreamError(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val DEFAULT: Http2EventListener = Http2StreamHandler()
    }
}
