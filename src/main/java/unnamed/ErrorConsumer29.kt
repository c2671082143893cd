package unnamed

class ErrorConsumer29(private val owner: CurrencyPresenter) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val e = t as Throwable
        // The ?. call skips reporting when owner.report is null.
        owner.report?.onError(e)
    }
}
