package unnamed

import io.reactivex.functions.Consumer

/** Earn: every asset is now subscribed; the presenter ends the screen. */
class SubscribeEarnAllSuccessConsumer<T>(private val interactor: EarnInteractor) : Consumer<List<EarnProduct>> {
    override fun accept(value: List<EarnProduct>) {
        interactor.view?.onComplete()
    }
}
