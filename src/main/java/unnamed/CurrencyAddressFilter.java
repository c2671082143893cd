/*
 * Narrows a saved-address response to the addresses whose currency matches the one given at
 * construction, keeping their order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Keeps the saved withdrawal addresses of one currency.
 */
public final class CurrencyAddressFilter implements Function<CryptoAddressResponse, List<CryptoAddress>> {
    public final String currency;

    public CurrencyAddressFilter(String currency) {
        this.currency = currency;
    }

    @Override
    public List<CryptoAddress> apply(CryptoAddressResponse response) {
        List<CryptoAddress> result = new ArrayList<>();
        for (CryptoAddress address : response.getCryptoAddressList()) {
            // Matching ignores case, so a filter of "eth" keeps an address marked "ETH". A null
            // filter currency matches nothing and gives an empty list.
            if (currency != null && currency.equalsIgnoreCase(address.currency)) {
                result.add(address);
            }
        }
        return result;
    }
}
