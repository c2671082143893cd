package unnamed

import okhttp3.Response

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to Consumer, passing the possibly null Response through unchanged.
 */
class FunctionConsumer8(private val mapper: (response: Response?) -> Unit) : Consumer<Response?> {
    override fun accept(t: Response?) {
        return mapper(t)
    }
}
