package unnamed;

import java.util.LinkedHashMap;

/**
 * The currencies quick exchange offers, by currency code, in the order the service lists them.
 */
public class QexCurrencyList extends CachedCurrencyList {

    private final LinkedHashMap<String, CurrencyInfo> currencyMap = new LinkedHashMap<>();

    public LinkedHashMap<String, CurrencyInfo> getCurrencyMap() {
        return currencyMap;
    }

    @Override
    public java.util.Collection<CurrencyInfo> getItems() {
        return currencyMap.values();
    }
}
