/*
 * Rx mapping function that removes from a crypto-address response every address whose currency
 * differs from the given code, and returns the same response object.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Iterator;

public final class CurrencyFilterFunction implements Function {
    public final String currency;

    // keeps only the addresses whose currency matches, ignoring case
    @Override
    public final Object apply(Object obj) {
        CryptoAddressResponse response = (CryptoAddressResponse) obj;
        Iterator<CryptoAddress> iterator = response.getAddresses().iterator();
        while (iterator.hasNext()) {
            String addressCurrency = iterator.next().currency;
            // Null currencies are removed too; e.g. with code "btc", "BTC" stays while "ETH" and
            // null are removed.
            if (addressCurrency != null && addressCurrency.equalsIgnoreCase(this.currency)) {
                continue;
            }
            // Removal goes through the iterator, which works only if getAddresses returns a list
            // that supports removal.
            iterator.remove();
        }
        return response;
    }

    public CurrencyFilterFunction(String str) {
        this.currency = str;
    }
}
