package unnamed

import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * Turns each live rate update into the balance values of the accounts, like RatesBalanceMapper does for
 * the one-off fetch: the rates are kept on the calculator and the values emitted once.
 */
class RatesUpdateMapper(
        private val calculator: BalanceCalculator,
        private val accounts: AccountsResponse,
        private val homeCurrency: RateCurrency,
        private val cryptoCurrency: RateCurrency
) : Function<HashMap<String, Double>, Flowable<List<DoubleArray>>> {

    override fun apply(rates: HashMap<String, Double>): Flowable<List<DoubleArray>> {
        calculator.rates = rates
        return Flowable.just(calculator.calculateBalances(rates, accounts, homeCurrency, cryptoCurrency))
    }
}
