/*
 * Prints the error's stack trace and maps it to a single-item Single holding a CurrencyInfo
 * labelled with the message.
 */
package unnamed

import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust

class CurrencyInfoFallbackMapper<T, R>(val message: String) : Function<T, R> {
    override fun apply(t: T & Any): R {
        (t as Throwable).printStackTrace()
        return SingleJust<CurrencyInfo?>(CurrencyInfo(label = message)) as R
    }
}
