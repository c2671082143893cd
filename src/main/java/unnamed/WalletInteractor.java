/*
 * Fetches the accounts and the fundable currencies in parallel on the io scheduler, joins them and
 * hands the result to the attached BalanceState on the main thread. Results go through
 * onAccountsLoaded and failures through onAccountsError, each of which does nothing when no view
 * is attached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the wallet accounts and the funding currencies for the wallet presenter.
 */
public class WalletInteractor extends BaseInteractor<BalanceState, WalletRepository> {
    public Disposable subscription;

    public WalletInteractor(WalletRepository repository) {
        this.dataManager = repository;
    }

    /**
     * Accounts and funding currencies load together; the currencies that already have an account
     * are dropped so each currency shows once.
     */
    public void loadAccounts() {
        // zip waits for both calls; an accounts failure goes to onAccountsError, while a
        // currencies failure becomes an empty list, so the accounts still show.
        Disposable disposable = Single.zip(dataManager.fetchAccounts(),
                dataManager.fetchFundingCurrencies().onErrorReturnItem(new ArrayList<>()),
                (accounts, currencies) -> {
                    // Example: fiat USD and crypto BTC accounts with fundable USD, BTC and ETH
                    // leave only ETH in rest.
                    Set<String> owned = new HashSet<>();
                    for (WalletAccount account : accounts.fiatAccounts) owned.add(account.currency);
                    for (WalletAccount account : accounts.cryptoAccounts) owned.add(account.currency);
                    List<Currency> rest = new ArrayList<>();
                    for (Currency currency : currencies) {
                        if (!owned.contains(currency.currency)) rest.add(currency);
                    }
                    // zip returns a single value, so both results travel in one array that the
                    // subscriber casts back by position.
                    return new Object[]{accounts, rest};
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAccountsLoaded((AccountsResponse) result[0], (List<Currency>) result[1]),
                        this::onAccountsError);
        // Kept with the inherited disposables so the request can be disposed along with them.
        disposables.add(disposable);
    }

    public void onAccountsLoaded(AccountsResponse accounts, List<Currency> currencies) {
        if (view != null) {
            view.onAccountsLoaded(accounts, currencies);
        }
    }

    /**
     * Refreshes only the accounts and reuses the currency list the presenter already holds.
     */
    public void onAccountsLoaded(AccountsResponse accounts) {
        BalanceState presenter = view;
        if (presenter != null) {
            presenter.onAccountsLoaded(accounts, presenter.currencies);
        }
    }

    public void onAccountsError(Throwable throwable) {
        if (view != null) {
            view.onAccountsError(throwable);
        }
    }
}
