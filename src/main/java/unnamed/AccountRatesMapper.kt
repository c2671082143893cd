package unnamed

import io.reactivex.functions.Function

/**
 * Turns the fetched rates into the balance values of the accounts (one [min, max] pair per balance
 * card), in the home and crypto currencies. The rates are kept on the calculator.
 */
class AccountRatesMapper(
        private val calculator: BalanceCalculator,
        private val accounts: AccountsResponse,
        private val homeCurrency: RateCurrency,
        private val cryptoCurrency: RateCurrency
) : Function<HashMap<String, Double>, List<DoubleArray>> {

    override fun apply(rates: HashMap<String, Double>): List<DoubleArray> {
        calculator.rates = rates
        return calculator.calculateBalances(rates, accounts, homeCurrency, cryptoCurrency)
    }
}
