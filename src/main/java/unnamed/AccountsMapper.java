/*
 * Collects each account's currency code into a new list. The single shared INSTANCE holds no
 * state, so every caller can use it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * The codes of the currencies the user holds an account in, crypto first.
 */
public final class AccountsMapper implements Function<Object, Object> {
    public static final AccountsMapper INSTANCE = new AccountsMapper();

    @Override
    public Object apply(Object obj) {
        AccountsResponse accounts = (AccountsResponse) obj;
        List<String> codes = new ArrayList<>();
        // Codes are not deduplicated, and a null currency is added as null.
        for (WalletAccount account : accounts.cryptoAccounts) {
            codes.add(account.currency);
        }
        for (WalletAccount account : accounts.fiatAccounts) {
            codes.add(account.currency);
        }
        return codes;
    }
}
