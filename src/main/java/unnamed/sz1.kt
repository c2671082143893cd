/*
 * Singleton RxJava error consumer that prints the throwable's stack trace.
 */
package unnamed

import io.reactivex.functions.Consumer

object StackTracePrinter : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
