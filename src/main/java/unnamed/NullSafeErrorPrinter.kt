/*
 * Rx consumer that prints a Throwable's stack trace and skips null, while a non-Throwable argument
 * throws ClassCastException.
 */
package unnamed

import io.reactivex.functions.Consumer

object NullSafeErrorPrinter : Consumer<Any?> {
    override fun accept(error: Any?) {
        var throwable: Throwable? = error as Throwable?

        if (throwable != null) {
            throwable.printStackTrace()
        }
    }
}
