package unnamed

import io.reactivex.functions.Consumer

/** Earn: the request failed; the error is shown. */
class SubscribeEarnAllErrorConsumer<T>(private val interactor: EarnInteractor) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        interactor.view?.showError(throwable)
    }
}
