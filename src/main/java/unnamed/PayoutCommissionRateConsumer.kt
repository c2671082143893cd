/*
 * Stores an emitted Double as the quote's converted exchange rate, then shows the updated quote
 * through the interactor's view.
 */
package unnamed
import io.reactivex.functions.Consumer

class PayoutCommissionRateConsumer<T>(val interactor: PayoutInteractor, val commission: ExchangeQuote) : Consumer<T> {
    override fun accept(it: T) {
        val convertRate = it as Double
        commission.convertedExchangeRate = convertRate
        interactor.view.showTransactions(commission)
    }
}
