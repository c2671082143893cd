/*
 * Prints the stack trace of each received value after casting it to Throwable.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }

}
