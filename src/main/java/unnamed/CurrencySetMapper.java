/*
 * Maps a cache item to the set of currencies used by its enabled markets, taking both base and
 * quoted currency; the set drops currencies shared between products.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.HashSet;

public final class CurrencySetMapper implements Function {

    public static final CurrencySetMapper INSTANCE = new CurrencySetMapper();


    @Override
    public final Object apply(Object o) {
        CacheItem cacheItem = (CacheItem) o;
        HashSet set = new HashSet<>();
        for (Product product : cacheItem.mMarketList) {
            if (!product.disabled) {
                set.add(product.baseCurrency);
                set.add(product.quotedCurrency);
            }
        }

        return set;
    }
}
