/*
 * Rx error consumer that prints the stack trace of each received Throwable.
 */
package unnamed

import io.reactivex.functions.Consumer

internal object PrintStackTraceConsumer3 : Consumer<Any> {
    override fun accept(throwable: Any) {
        (throwable as Throwable).printStackTrace()
    }
}
