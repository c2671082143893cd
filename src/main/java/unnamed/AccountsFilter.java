/*
 * Removes from the given response, in place, each crypto and fiat account whose currency is not on
 * the list. Codes are compared ignoring case, and the same response object is returned.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Iterator;

/**
 * Keeps only the accounts in the given currencies; with no currencies given, all stay.
 */
public final class AccountsFilter implements Function<AccountsResponse, AccountsResponse> {
    public final StringListValue currencyList;

    public AccountsFilter(StringListValue currencyList) {
        this.currencyList = currencyList;
    }

    private boolean keep(String currency) {
        // A null list and an empty list both mean no filtering.
        if (currencyList == null || currencyList.value.isEmpty()) {
            return true;
        }
        for (String code : currencyList.value) {
            // An account with a null currency matches no code, so it is removed whenever the list
            // has entries.
            if (code != null && code.equalsIgnoreCase(currency)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AccountsResponse apply(AccountsResponse accounts) {
        // Removal goes through the iterator so each list can shrink while it is walked.
        for (Iterator<CryptoAccount> it = accounts.cryptoAccounts.iterator(); it.hasNext(); ) {
            if (!keep(it.next().currency)) {
                it.remove();
            }
        }
        for (Iterator<FiatAccount> it = accounts.fiatAccounts.iterator(); it.hasNext(); ) {
            if (!keep(it.next().currency)) {
                it.remove();
            }
        }
        return accounts;
    }
}
