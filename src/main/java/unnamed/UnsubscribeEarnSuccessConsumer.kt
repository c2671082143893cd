package unnamed

import io.reactivex.functions.Consumer

/** Earn: the asset is unsubscribed; the presenter is told with the updated asset. */
class UnsubscribeEarnSuccessConsumer<T>(private val interactor: EarnInteractor) : Consumer<EarnProduct> {
    override fun accept(value: EarnProduct) {
        interactor.view?.showResult(value)
    }
}
