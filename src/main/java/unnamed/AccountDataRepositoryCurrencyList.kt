package unnamed

import io.reactivex.Single

/*
 * AccountDataRepository.currencyList(), kept apart: nothing calls it, the API offers no
 * exchange-currency list (no getExchangeCurrencyList endpoint, no ExchangeCurrencyListMapper) and
 * ExchangeRateLookup takes a currency pair, not the repository alone. It stays out of the build
 * (not on tools/build.list) until that endpoint is known.
 */
fun AccountDataRepository.currencyList(): Single<ExchangeCurrencyList> {
        return remoteApi.getExchangeCurrencyList()
                .map(ExchangeCurrencyListMapper.INSTANCE)
                .doOnSuccess(ExchangeRateLookup(this))
    }
