package unnamed

import io.reactivex.functions.Function

class UserAssetsPairMapper<T, R>(val repository: QuoteViewModel,
                                 val fromAsset: RateCurrency,
                                 val toAsset: RateCurrency)
    : Function<Any, Any> {
    override fun apply(o: Any): Any {
        // The input must be a RateCurrency list. An empty list sets hasWallet to false for
        // RateAppliedMapper.
        val list = o as List<RateCurrency>
        val hasWallet = !list.isEmpty()
        val currencyPairs = repository.buildPairs(list, fromAsset, toAsset)
        return repository
                .fetchRates(currencyPairs)
                .map(RateAppliedMapper(this,
                        list, hasWallet))
    }
}
