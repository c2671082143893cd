package unnamed

import io.reactivex.functions.Consumer

/**
 * Error consumer that only prints the stack trace.
 */
object StackTraceConsumer2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
