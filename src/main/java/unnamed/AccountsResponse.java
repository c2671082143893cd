/*
 * Gson model for an accounts response; both lists start empty, so a response lacking either key
 * still yields an empty list rather than null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountsResponse extends BaseResponse {

    @SerializedName("crypto_accounts")
    public ArrayList<CryptoAccount> cryptoAccounts = new ArrayList<>();

    @SerializedName("fiat_accounts")
    public ArrayList<FiatAccount> fiatAccounts = new ArrayList<>();

    private static final long CACHE_TIMEOUT = 86400000L;
}
