package unnamed;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the account picker: loads currencies, user and FIO state, and resolves a picked
 * currency code.
 */
public class AccountSearchPresenter extends BaseInteractor<SelectAccountPresenter, SelectAccountRepository> {
    public AccountsResponse accounts;

    public AccountSearchPresenter(SelectAccountRepository repository) {
        this.dataManager = repository;
    }

    public void onAccountsLoaded(AccountsResponse accounts) {
        this.accounts = accounts;
        if (view != null) {
            view.onAccountsLoaded(accounts);
        }
    }

    /** The currencies to pick from: those of the card quick exchange's side when one is given. */
    public void loadCurrencies(mobi.gartator.data.models.quickexchange.QEXType cardType) {
        Disposable disposable = (cardType == null ? dataManager.loadCurrencies() : dataManager.loadCardCurrencies(cardType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCurrenciesLoaded, this::onError);
        subscriptions.add(disposable);
    }

    public void onCurrenciesLoaded(List<Currency> currencies) {
        if (view != null) {
            view.onCurrenciesLoaded(currencies);
        }
    }

    public void loadUser() {
        Disposable disposable = dataManager.loadUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    if (view != null) view.onUserLoaded(userInfo);
                }, this::onError);
        subscriptions.add(disposable);
    }

    /** GET /fio_address: the banner offers a FIO address while the user has none. */
    public void loadFioAddress() {
        Disposable disposable = dataManager.loadFioAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address -> {
                    if (view != null) view.onFioAddressLoaded(address);
                }, throwable -> {
                    if (view != null) view.onFioAddressLoaded(null);
                });
        subscriptions.add(disposable);
    }

    /** The details of a listed account's currency (GET currencies), for the account picked. */
    public void loadCurrency(String code) {
        Disposable disposable = dataManager.accountData.fetchCurrencyInfo(code).toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currency -> {
                    if (view != null) view.onCurrencyPicked(currency);
                }, this::onError);
        subscriptions.add(disposable);
    }

    /** A currency picked by code (the FIO banner picks "FIO"). */
    public void selectCurrency(String code) {
        if (view != null) {
            view.selectCurrency(code);
        }
    }

    public void onError(Throwable throwable) {
        if (view != null) {
            view.onLoadError(throwable);
        }
    }
}
