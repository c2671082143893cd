/*
 * Response holding currencies in insertion order. It reports whether the first currency has a
 * non-null isPositionFundable.
 */
package unnamed;

import java.util.LinkedHashMap;

public class CurrencyCache extends BaseResponse {

    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static final long CACHE_TIMEOUT = 1000 * 60 * 60 * 24; //day

    public LinkedHashMap<String, Currency> mCurrencyMap = new LinkedHashMap<String, Currency>();

    public final boolean hasFundableCurrency () {
        // Only the first entry is checked, and an empty map gives false.
        return !mCurrencyMap.values().isEmpty() && mCurrencyMap.values().iterator().hasNext()
               && mCurrencyMap.values().iterator().next().isPositionFundable != null;
    }
}
