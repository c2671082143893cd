/*
 * Rx error consumer that only prints each error's stack trace.
 */
package unnamed

import io.reactivex.functions.Consumer

object ThrowableLogger : Consumer<Throwable> {

    override fun accept(ex: Throwable) {
        ex.printStackTrace()
    }
}
