package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

/**
 * Every stream event is accepted. Data is passed to g with its length, and reset error codes are
 * ignored.
 */
class Http2StreamHandler : bt3 {
    @Throws(IOException::class) override fun d(streamId: Int, source: xu3, length: Int, inFinished: Boolean): Boolean {
        (source as uu3).g(length)
        return true
    }

    override fun a(streamId: Int, errorCode: ErrorCode) {
    }

    override fun b(streamId: Int, requestHeaders: List<ls3>): Boolean {
        return true
    }

    override fun c(streamId: Int, responseHeaders: List<ls3>, inFinished: Boolean): Boolean {
        return true
    }
}
