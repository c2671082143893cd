package unnamed

import io.reactivex.functions.Function

class ErrorMapper<T, R>(val message: String) : Function<T, R> {
    override fun apply(t: T & Any): R {
        (t as Throwable).printStackTrace()
        // Any error is replaced by a single CurrencyInfo carrying the message.
        return JustObservable2<CurrencyInfo?>(CurrencyInfo(message = message)) as R
    }
}
