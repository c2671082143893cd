/*
 * Takes each emitted Double as the volume for this consumer's currency and passes it to the
 * presenter's view.
 */
package unnamed

import io.reactivex.functions.Consumer

class RateConsumer<T> constructor(val presenter: TransactionPresenter,
                                  val currencyInfo: RateCurrency)
    : Consumer<Any> {

    override fun accept(t: Any) {
        t as Double
        presenter.view.onVolumeUpdated(currencyInfo.currency, t)
    }
}
