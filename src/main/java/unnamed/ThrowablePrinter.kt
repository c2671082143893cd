/*
 * Singleton Rx error consumer that prints each error's stack trace and does nothing more.
 */
package unnamed

import io.reactivex.functions.Consumer

object ThrowablePrinter : Consumer<Throwable> {

    override fun accept(ex: Throwable) {
        ex.printStackTrace()
    }
}
