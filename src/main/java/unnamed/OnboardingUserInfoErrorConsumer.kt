package unnamed

/**
 * Hands a failed portfolio request to the presenter's view (CurrencyState.onError).
 */
class OnboardingUserInfoErrorConsumer(private val owner: CurrencyPresenter) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val e = t as Throwable
        // The ?. call skips reporting when no view is attached.
        owner.view?.onError(e)
    }
}
