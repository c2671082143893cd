package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

/**
 * Reads an account from its JSON, keeping the JSON itself on the account as rawData.
 */
public final class AccountInformationMapper implements Function<JsonObject, Account> {
    public static final AccountInformationMapper INSTANCE = new AccountInformationMapper();

    private final Gson gson = new Gson();

    @Override
    public Account apply(JsonObject json) {
        Account account = gson.fromJson(json, Account.class);
        account.rawData = json;
        return account;
    }
}
