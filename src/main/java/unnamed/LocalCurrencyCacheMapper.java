/*
 * Identity step for an RxJava chain of CurrencyCache values: apply returns the very instance it is
 * given, so nothing is copied or filtered.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The stored currency list, as it is.
 */
public final class LocalCurrencyCacheMapper implements Function<CurrencyCache, CurrencyCache> {
    public final AccountDataRepository repository;

    public LocalCurrencyCacheMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public CurrencyCache apply(CurrencyCache value) {
        return value;
    }
}
