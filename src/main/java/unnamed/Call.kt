package unnamed

import java.io.IOException

/**
 * A request prepared for execution that can be canceled.
 */
interface Call : Cloneable {
    /** Returns the request of this call.  */
    fun request(): okhttp3.Request

    /**
     * Runs the request and blocks until the response is available.
     *
     * @throws IOException if the request could not be executed
     */
    @Throws(IOException::class)
    fun execute(): okhttp3.Response

    /**
     * Schedules the request, reporting its outcome to the given callback.
     */
    fun enqueue(responseCallback: okhttp3.Callback)

    /**
     * Cancel may be requested at any time; isCanceled reports whether it was.
     */
    fun cancel()
    val isCanceled: Boolean

    fun timeout(): okio.Timeout

    /** Creates a call for a request. */
    interface Factory {
        fun newCall(request: okhttp3.Request): Call
    }
}
