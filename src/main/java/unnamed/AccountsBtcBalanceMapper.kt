package unnamed

import io.reactivex.functions.Function

import java.util.HashMap

/**
 * Simple BTC-based valuation: sets each account's btcBalance from the (currency, BTC) rate.
 */
class AccountsBtcBalanceMapper<A : WalletAccount>(val list: List<A>, val currencyKey: RateCurrency) :
    Function<HashMap<String, Double>, List<A>> {
    override fun apply(map: HashMap<String, Double>): List<A> {
        for (ro in list) {
            // rate key conversion
            val rate = map[AppUtils.buildPairCodeFromCurrency(RateCurrency(ro.currency, false), currencyKey)] ?: continue
            // Balance 2.0 at rate 0.5 gives btcBalance 1.0; items are changed in place.
            ro.btcBalance = ro.balance * rate
        }
        return list
    }
}
