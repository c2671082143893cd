/*
 * Filters currencyList against the crypto and fiat accounts of the response into a new list. The
 * codes keep their list order, their spelling and any duplicates, and the input list is not
 * changed.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The given currencies that the user holds an account in.
 */
public final class AccountCurrenciesMapper implements Function<AccountsResponse, StringListValue> {
    public final StringListValue currencyList;

    public AccountCurrenciesMapper(StringListValue currencyList) {
        this.currencyList = currencyList;
    }

    @Override
    public StringListValue apply(AccountsResponse accounts) {
        StringListValue result = new StringListValue();
        // A null list yields an empty result rather than a failure.
        if (currencyList == null) {
            return result;
        }
        for (String code : currencyList.value) {
            // E.g. codes [BTC, usd, XYZ] with accounts btc and USD give [BTC, usd], since the
            // match ignores case.
            if (has(accounts, code)) {
                result.value.add(code);
            }
        }
        return result;
    }

    private static boolean has(AccountsResponse accounts, String code) {
        // Crypto accounts are searched before fiat ones. An account with a null currency never
        // matches.
        for (CryptoAccount account : accounts.cryptoAccounts) {
            if (account.currency != null && account.currency.equalsIgnoreCase(code)) {
                return true;
            }
        }
        for (FiatAccount account : accounts.fiatAccounts) {
            if (account.currency != null && account.currency.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }
}
