/*
 * Rx consumer passing each received currency and the construction-time refresh flag to the
 * presenter's view.
 */
package unnamed

import io.reactivex.functions.Consumer

class CurrencyInfoConsumer<T>(private val presenter: TransactionPresenter, private val forceRefresh: Boolean) : Consumer<Currency> {

    @Throws(Exception::class)
    override fun accept(currencyInfo: Currency) {
        presenter.view.onCurrencyPairUpdated(currencyInfo, forceRefresh)
    }
}
