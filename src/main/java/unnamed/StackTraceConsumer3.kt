/*
 * Casts the emitted value to Throwable and prints its stack trace.
 */
package unnamed

object StackTraceConsumer3 : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
