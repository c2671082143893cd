/*
 * Stateless predicate shared through INSTANCE. It checks null item, then null list, then empty
 * list, so each check runs only after the previous one passed.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a market list that has markets.
 */
public final class MarketsPredicate implements Predicate<CacheItem> {
    public static final MarketsPredicate INSTANCE = new MarketsPredicate();

    @Override
    public boolean test(CacheItem value) {
        return value != null && value.mMarketList != null && !value.mMarketList.isEmpty();
    }
}
