/*
 * Builds a new accounts response from a list of held currency codes. It keeps only the cached
 * accounts whose currency is both held and marked fundable in the fetched currency list. The cache
 * is read when apply runs, but the currency list is only fetched when the returned Single is
 * subscribed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Keeps, of the user's accounts, those whose currency can fund a position: the accounts are read
 * from the session cache and matched against the fundable currencies (GET currencies, isPositionFundable).
 */
public final class AccountsFunction implements Function<Object, SingleSource<AccountsResponse>> {
    public final MarginSettingsRepository repository;

    public AccountsFunction(MarginSettingsRepository repository) {
        this.repository = repository;
    }

    @Override
    public SingleSource<AccountsResponse> apply(Object obj) {
        // The input must be a list of currency codes, or this cast fails with ClassCastException.
        List<String> held = (List<String>) obj;
        AccountsResponse cached = repository.apiClient.accounts;
        return repository.api.getCurrencyList().map(funding -> {
            AccountsResponse result = new AccountsResponse();
            // With no cached accounts, the result is an empty response, not an error.
            if (cached == null) {
                return result;
            }
            List<String> fundable = new ArrayList<>();
            for (Currency currency : funding) {
                // A null fundable flag counts as not fundable. For example, with held [BTC, USD],
                // BTC fundable and USD not, only BTC accounts pass.
                if (currency != null && Boolean.TRUE.equals(currency.isPositionFundable) && held.contains(currency.currency)) {
                    fundable.add(currency.currency);
                }
            }
            for (CryptoAccount account : cached.cryptoAccounts) {
                if (fundable.contains(account.currency)) {
                    result.cryptoAccounts.add(account);
                }
            }
            for (FiatAccount account : cached.fiatAccounts) {
                if (fundable.contains(account.currency)) {
                    result.fiatAccounts.add(account);
                }
            }
            return result;
        });
    }
}
