/*
 * Rx consumer that prints an error's stack trace, and throws NullPointerException when the error
 * is null.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorPrinter5 : Consumer<Any> {

    override fun accept(error: Any?) {
        (error as Throwable?)!!.printStackTrace()
    }
}
