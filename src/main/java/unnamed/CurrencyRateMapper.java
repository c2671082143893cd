/*
 * Rx mapping step that turns a Product into the repository's currency-info stream for its base
 * currency. The stream is lifted through ObserveOnOperator with the held Position and falls back
 * to that Position when empty.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class CurrencyRateMapper implements Function {

    public final AccountDataRepository repository;
    public final Position scheduler;

    public CurrencyRateMapper(AccountDataRepository repository, Position scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Object apply(Object product) {
        return repository.fetchCurrencyInfo(((Product) product).baseCurrency)
                .lift(new ObserveOnOperator(scheduler))
                .defaultIfEmpty(scheduler);
    }
}
