package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Picks, from the loaded accounts, the account of the second currency (the funding side), or of
 * the first when the second has none.
 */
public final class AccountsLoader implements Function<Object, Object> {
    public final DebouncedChartPresenter interactor;
    public final CurrencyInfo first;
    public final CurrencyInfo second;

    public AccountsLoader(DebouncedChartPresenter interactor, CurrencyInfo first, CurrencyInfo second) {
        this.interactor = interactor;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        AccountsResponse accounts = (AccountsResponse) obj;
        Account2 match = null;
        for (Account2 account : accounts.getAll()) {
            if (account.matchesSymbol(second.getCcyCode())) {
                match = account;
                break;
            }
            if (match == null && account.matchesSymbol(first.getCcyCode())) {
                match = account;
            }
        }
        if (match == null) {
            return Single.error(new IllegalStateException("No account for " + second.getCcyCode()));
        }
        return Single.just(match);
    }
}
