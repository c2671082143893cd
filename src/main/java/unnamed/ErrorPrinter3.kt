/*
 * Prints the stack trace of each Rx error it receives.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorPrinter3 : Consumer<Any?> {

    override fun accept(throwable: Any?) {
        (throwable as Throwable).printStackTrace()
    }
}
