/*
 * An error consumer that prints each throwable's stack trace and does nothing else.
 */
package unnamed

import io.reactivex.functions.Consumer

internal object StackTraceLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
