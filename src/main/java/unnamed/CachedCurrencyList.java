package unnamed;

import java.util.Collection;

/**
 * A currency list with the time it was fetched, so a stale copy can be passed over.
 */
public abstract class CachedCurrencyList {
    public long mTimestamp = System.currentTimeMillis();

    public abstract Collection<?> getItems();
}
