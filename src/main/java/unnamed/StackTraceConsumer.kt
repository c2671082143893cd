/*
 * RxJava consumer that prints the stack trace of each item; every item must be a Throwable.
 */
package unnamed

import io.reactivex.functions.Consumer

object StackTraceConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
