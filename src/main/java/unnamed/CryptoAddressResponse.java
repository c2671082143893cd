/*
 * Gson model whose "models" array fills a list of CryptoAddress; the constructor's empty list
 * remains when that field is absent from the JSON.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CryptoAddressResponse {

    @SerializedName("models")
    private List<CryptoAddress> mCryptoAddressList;

    public CryptoAddressResponse() {
        mCryptoAddressList = new ArrayList<>();
    }

    /**
     * Both getters return the same live list, not a copy.
     */
    public List<CryptoAddress> getCryptoAddressList() {
        return mCryptoAddressList;
    }

    /** The addresses (= getCryptoAddressList). */
    public List<CryptoAddress> getAddresses() {
        return mCryptoAddressList;
    }
}
