/*
 * Gson response that maps the JSON "models" array to a list of bank accounts; the getter returns
 * that list as stored, or null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankAccountsResponse extends BaseResponse {
    @SerializedName("models")
    private List<BankAccount> bankAccounts;
    private static final long CACHE_TIMEOUT = 24 * 60 * 60 * 1000L;

    public List<BankAccount> getBankAccounts() {
        return bankAccounts;
    }
}
