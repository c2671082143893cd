package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Works out the rate from the first currency into the second from the user's accounts: each
 * account's BTC value over its balance is its price in BTC, and BTC itself is 1. For example, a
 * first currency at 0.00002 BTC and a second at 0.0001 BTC give 0.2. Without a price for either,
 * the load fails.
 */
public final class AccountsLoader implements Function<Object, Single<Double>> {
    public final DebouncedChartPresenter interactor;
    public final Currency first;
    public final Currency second;

    public AccountsLoader(DebouncedChartPresenter interactor, Currency first, Currency second) {
        this.interactor = interactor;
        this.first = first;
        this.second = second;
    }

    @Override
    public Single<Double> apply(Object obj) {
        AccountsResponse accounts = (AccountsResponse) obj;
        Double firstPrice = btcPrice(accounts, first.currency);
        Double secondPrice = btcPrice(accounts, second.currency);
        if (firstPrice == null || secondPrice == null || secondPrice == 0) {
            return Single.error(new IllegalStateException("No rate from " + first.currency + " to " + second.currency));
        }
        return Single.just(firstPrice / secondPrice);
    }

    private static Double btcPrice(AccountsResponse accounts, String currency) {
        if ("BTC".equalsIgnoreCase(currency)) {
            return 1.0;
        }
        for (Account2 account : accounts.cryptoAccounts) {
            if (currency.equalsIgnoreCase(account.currency) && account.balance > 0) {
                return account.btcBalance / account.balance;
            }
        }
        for (Account2 account : accounts.fiatAccounts) {
            if (currency.equalsIgnoreCase(account.currency) && account.balance > 0) {
                return account.btcBalance / account.balance;
            }
        }
        return null;
    }
}
