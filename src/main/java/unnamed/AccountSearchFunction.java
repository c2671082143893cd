package unnamed;

import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

/**
 * The account of the searched currency (ignoring case) among the accounts, fiat first, then
 * crypto; a currency with no account ends the search with NoSuchElementException.
 */
public final class AccountSearchFunction implements Function<AccountsResponse, WalletAccount> {
    public final AccountInformationModel model;
    public final String query;

    public AccountSearchFunction(AccountInformationModel model, String query) {
        this.model = model;
        this.query = query;
    }

    @Override
    public WalletAccount apply(AccountsResponse accounts) {
        for (WalletAccount account : accounts.fiatAccounts) {
            if (account.currency != null && account.currency.equalsIgnoreCase(query)) {
                return account;
            }
        }
        for (WalletAccount account : accounts.cryptoAccounts) {
            if (account.currency != null && account.currency.equalsIgnoreCase(query)) {
                return account;
            }
        }
        throw new NoSuchElementException("No account in " + query);
    }
}
