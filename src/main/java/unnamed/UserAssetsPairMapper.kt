/*
 * An Rx mapper that takes a list of EarnProduct, records whether it is non-empty, builds currency
 * pairs for the two assets through the view model and fetches their rates. The resulting Single is
 * flat-mapped by a RateAppliedMapper that receives this mapper, the list and that flag.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class UserAssetsPairMapper(val repository: QuoteViewModel,
                                 val fromAsset: RateCurrency,
                                 val toAsset: RateCurrency)
    : Function<Any, Single<Pair<List<EarnProduct>, Boolean>>> {
    override fun apply(o: Any): Single<Pair<List<EarnProduct>, Boolean>> {
        val list = o as List<EarnProduct>
        // An empty list still goes through buildPairs and fetchRates; only the flag is false.
        val hasWallet = !list.isEmpty()
        val currencyPairs = repository.buildPairs(list, fromAsset, toAsset)
        return repository
                .fetchRates(currencyPairs)
                .flatMap(RateAppliedMapper(this,
                        list, hasWallet))
    }
}
