/*
 * Copies each currency's displayPrecision from the currency cache onto the market, then returns
 * that same market object.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the market the display precisions of its base and quoted currencies.
 */
public final class MarketCurrenciesMapper implements Function<CurrencyCache, Product> {
    public final Product product;

    public MarketCurrenciesMapper(Product product) {
        this.product = product;
    }

    @Override
    public Product apply(CurrencyCache cache) {
        // A null code or one missing from the cache leaves that precision unchanged. For example,
        // a found base and a missing quoted currency update only basePrecision.
        Currency base = product.baseCurrency == null ? null : cache.mCurrencyMap.get(product.baseCurrency);
        Currency quoted = product.quotedCurrency == null ? null : cache.mCurrencyMap.get(product.quotedCurrency);
        if (base != null) {
            product.basePrecision = base.displayPrecision;
        }
        if (quoted != null) {
            product.quotedPrecision = quoted.displayPrecision;
        }
        return product;
    }
}
