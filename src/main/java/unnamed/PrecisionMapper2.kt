/*
 * Turns a currency into a Single from the data manager's precision-config lookup, which is given
 * the currency code, its quoting precision and a PrecisionKey.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class PrecisionMapper2(private val payoutInteractor: PayoutInteractor) : Function<Currency, Single<Currency>>  {
    override fun apply(currency: Currency): Single<Currency> {
        // Throws ClassCastException unless the payout interactor's data manager is a
        // CurrencyDataManager.
        val dataManager = this.payoutInteractor.dataManager as CurrencyDataManager

        return dataManager.getPrecisionConfig(
                currency.currency,
                currency.quotingPrecision,
                PrecisionKey(
                        currency
                )
        ).toSingle(currency)
    }
}
