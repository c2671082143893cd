/*
 * Maps a saved-address response to the addresses matching a lowercased query. A null or empty
 * query keeps every address, because any string contains "".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Function;

/**
 * Keeps the saved addresses whose address or label contains the query (case-insensitive).
 */
public final class AddressRequestFunction implements Function<CryptoAddressResponse, List<CryptoAddress>> {
    public final String query;

    public AddressRequestFunction(String query) {
        this.query = query == null ? "" : query.toLowerCase(Locale.US);
    }

    @Override
    public List<CryptoAddress> apply(CryptoAddressResponse response) {
        List<CryptoAddress> result = new ArrayList<>();
        for (CryptoAddress address : response.getCryptoAddressList()) {
            // Address and label are joined with a space, and nulls become "". So query "main"
            // matches the label "Main wallet", and a query spanning the joining space can match
            // across both fields.
            String text = (address.address == null ? "" : address.address) + " " + (address.label == null ? "" : address.label);
            if (text.toLowerCase(Locale.US).contains(query)) {
                result.add(address);
            }
        }
        return result;
    }
}
