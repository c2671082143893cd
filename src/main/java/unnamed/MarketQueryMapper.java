package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

/**
 * Finds, in the market list, the product whose pair code is the query (ignoring case). With
 * exact false a product whose code contains the query also matches. No match completes empty.
 */
public final class MarketQueryMapper implements Function<CacheItem, MaybeSource<Product>> {
    public final AccountDataRepository repository;
    public final String query;
    public final int precision;
    public final boolean exact;

    public MarketQueryMapper(AccountDataRepository repository, String query, int precision, boolean exact) {
        this.repository = repository;
        this.query = query;
        this.precision = precision;
        this.exact = exact;
    }

    @Override
    public MaybeSource<Product> apply(CacheItem markets) {
        for (Product product : markets.mMarketList) {
            if (product == null || product.currencyPairCode == null) {
                continue;
            }
            boolean match = exact ? product.currencyPairCode.equalsIgnoreCase(query)
                    : product.currencyPairCode.toLowerCase().contains(query.toLowerCase());
            if (match) {
                product.quotedPrecision = precision;
                return Maybe.just(product);
            }
        }
        return Maybe.empty();
    }
}
