package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * A failed currency lookup ends without a currency, so callers fall back to their defaults.
 */
public final class CurrencyInfoFallback implements Function<Throwable, Publisher<Currency>> {
    public final String currencyCode;

    public CurrencyInfoFallback(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public Publisher<Currency> apply(Throwable error) {
        return Flowable.empty();
    }
}
