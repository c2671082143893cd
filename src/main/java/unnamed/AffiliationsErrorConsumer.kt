/*
 * Passes each Throwable to the interactor's view onError, if a view is set.
 */
package unnamed

import io.reactivex.functions.Consumer

class AffiliationsErrorConsumer<in T>(val interactor: TradeInteractor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        interactor.view?.onError(t)
    }
}
