/*
 * Drives an account picker screen for deposit, withdraw and quick-exchange flows. loadAccounts
 * either asks the interactor for exchange data or starts cached and fresh account loads, and their
 * results come back through the QuickExchangeContract callbacks. setAccounts replaces the held
 * accounts list with a sorted merge of fiat and crypto accounts and then fetches currencies.
 * applyFilters and applyCurrencyFilter prune that same list in place, and filterByQuery shows it
 * narrowed by the last search text. Every subscription here is observed on the main thread and
 * added to the interactor's disposables.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCreate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mobi.gartator.data.models.quickexchange.QEXType;
import mobi.gartator.data.models.user.FeatureName;
import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public class AccountPickerPresenter extends BasePresenter<SelectAccountView, QuickExchangeInteractor>
        implements QuickExchangeContract {
    public UserInfo userInfo;
    /**
     * Remembers the last search text so each filter pass can reapply it to the pruned list.
     */
    public String searchQuery = "";
    /**
     * Final and changed in place by the loaders and filters, so later callbacks see earlier
     * changes; filterByQuery can hand this same list object to the view.
     */
    public final ArrayList<ValueSource> accounts = new ArrayList<>();
    public boolean isNewDeposit = false;
    /**
     * Compared with "deposit" in loadFioAddressDeposit and switched on in onAccountSelected, where
     * a null value would throw.
     */
    public String type;
    public static final int DEFAULT_VALUE = 0;
    public boolean depositStarted = false;
    public boolean isQuickExchange;
    public QEXType exchangeType = null;
    /**
     * Labels to drop from accounts; both filter paths loop over it without a null check, so it
     * must be set before they run.
     */
    public String[] excludedCurrencies;

    /**
     * Registers this presenter as the interactor's view so the interactor's consumers can call
     * back into it.
     */
    public AccountPickerPresenter(Context context, QuickExchangeInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        this.interactor.view = this;
    }

    public void loadAccounts() {
        view.showLoading();
        if (hasActiveSubscriptions()) {
            // Only the EXCHANGE type takes this path; other quick-exchange types still read the
            // cache and the accounts below.
            if (isQuickExchange && exchangeType == QEXType.EXCHANGE) {
                interactor.loadExchange(exchangeType);
            } else {
                loadFioAddressDeposit();
                // Cached accounts are requested first, and cache errors are only printed; the
                // fresh getAccounts result below follows with its own error consumer.
                Disposable cachedDisposable = new MaybeCreate<>(new AccountCacheOnSubscribe(interactor.repository.accountCache))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CachedAccountsConsumer(interactor), Throwable::printStackTrace, Functions.EMPTY_ACTION);
                interactor.disposables.add(cachedDisposable);
                Disposable disposable = interactor.repository.getAccounts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AccountPickerAccountsConsumer(interactor), new AccountsErrorConsumer(interactor));
                interactor.disposables.add(disposable);
            }
        } else {
            // fetchAccounts runs here without any account load, so the held list is not refreshed
            // on this path.
            fetchAccounts();
        }
    }

    public final void loadFioAddressDeposit() {
        // Runs only for deposits when SessionManager reports the FIO address feature as read-only;
        // otherwise nothing is requested.
        if ("deposit".equalsIgnoreCase(type) && SessionManager.getInstance(context).isFeatureReadOnly(FeatureName.FIO_ADDRESS)) {
            Disposable disposable = interactor.repository.getFioAddress().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FioAddressFoundConsumer(interactor), new FioAddressErrorConsumer(interactor));
            interactor.disposables.add(disposable);
        }
    }

    @Override
    public void setView(UserInfo view) {
        this.userInfo = view;
    }

    @Override
    public void onAddressesLoaded(List<Currency> list) {
        // Appends rather than replaces, so repeated calls without a clear accumulate entries; a
        // null list still triggers filtering.
        if (list != null) {
            accounts.addAll(list);
        }
        applyFilters();
    }

    @Override
    public void onLoadError(Throwable e) {
        // Filters whatever accounts are already held before the error is shown, so the view still
        // receives a list.
        applyFilters();
        view.showError(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void onExchangeError(Throwable e) {
        view.hideLoading();
        view.showError(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void onAccountSelected(Currency currency) {
        view.hideLoading();
        // Any type other than "deposit" or "withdraw" only hides loading; for a deposit,
        // isNewDeposit picks the fiat screen over the crypto one.
        switch (type) {
            case "deposit":
                depositStarted = true;
                if (isNewDeposit) {
                    view.openFiatDeposit(currency, userInfo);
                } else {
                    view.openCryptoDeposit(currency, userInfo);
                }
                break;
            case "withdraw":
                view.openWithdraw(currency, userInfo);
                break;
        }
    }

    @Override
    public void onDepositError(Throwable e) {
        view.hideLoading();
        view.showError(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void onSessionStateChanged(boolean isValid) {
        if (isValid) {
            loadAccounts();
        }
    }

    @Override
    public void onAccountsUpdated(AccountsResponse data) {
        setAccounts(data);
    }

    @Override
    public void onBalanceChanged(AccountsResponse accountsResponse) {
        setAccounts(accountsResponse);
    }

    public final void setAccounts(AccountsResponse data) {
        // The response object itself is emptied: fiat accounts always, and crypto accounts unless
        // the type is RECEIVE, so RECEIVE keeps only crypto accounts and any other type leaves
        // none.
        if (isQuickExchange) {
            QEXType currentType = this.exchangeType;
            data.fiatAccounts.clear();
            if (currentType != QEXType.RECEIVE) {
                data.cryptoAccounts.clear();
            }
        }
        this.accounts.clear();
        ArrayList allAccounts = new ArrayList<>();
        if (data != null) {
            allAccounts.addAll(data.fiatAccounts);
            allAccounts.addAll(data.cryptoAccounts);
        }
        // AccountComparator orders fiat and crypto accounts together, so the fiat-then-crypto
        // insertion order is not kept.
        Collections.sort(allAccounts, AccountComparator.INSTANCE);
        this.accounts.addAll(allAccounts);
        // The currency load follows once the new accounts are in place; in quick-exchange mode it
        // goes back to loadExchange.
        fetchAccounts();
    }

    public final void fetchAccounts() {
        if (isQuickExchange) {
            interactor.loadExchange(exchangeType);
        } else {
            // onErrorResumeNext lets CurrenciesCallback supply a replacement source when
            // getCurrencies fails, before CurrenciesTransform reshapes the result.
            Disposable disposable = interactor.repository.getCurrencies().subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new CurrenciesCallback(interactor)).flatMap(new CurrenciesTransform(interactor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CurrenciesConsumer(interactor), new CurrenciesErrorConsumer(interactor));
            interactor.disposables.add(disposable);
        }
    }

    @Override
    public void loadAccountInformation(AccountsResponse accountsResponse) {
        QuickExchangeRepository repository = interactor.repository;
        ArrayList balanceRequests = new ArrayList<>();
        for (WalletAccount account : accountsResponse.fiatAccounts) {
            // Only positive balances get an account-information request; zero or negative ones
            // stay in the response unchanged.
            if (account.balance > 0.0) {
                balanceRequests.add(repository.api.getAccountInformationWithFundingCurrency(account.currency)
                        .flatMap(new FiatAccountInfoFunction(account)));
            }
        }
        for (WalletAccount account : accountsResponse.cryptoAccounts) {
            if (account.balance > 0.0) {
                balanceRequests.add(repository.api.getAccountInformationWithFundingCurrency(account.currency)
                        .flatMap(new CryptoAccountInfoFunction(account)));
            }
        }
        Single request;
        // With no positive balances the response goes straight to the consumer, skipping the zip
        // and both AccountInfo steps.
        if (balanceRequests.isEmpty()) {
            request = Single.just(accountsResponse);
        } else {
            // The zipper combines the per-account results once every request succeeds, and one
            // failure fails the whole zip; for example fiat balances 0 and 5.0 with a crypto
            // balance of 0.2 give two requests.
            AccountsZipper zipper = new AccountsZipper(accountsResponse);
            request = Single.zip(balanceRequests, zipper).flatMap(new AccountInfoCallback(repository))
                    .map(new AccountInfoTransform(repository));
        }
        Disposable disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountBalancesConsumer(interactor), new AccountBalancesErrorConsumer(interactor));
        interactor.disposables.add(disposable);
    }

    public void filterByQuery(String query) {
        this.searchQuery = query;
        // An empty list is shown as is, whatever the query.
        if (accounts.isEmpty()) {
            view.showAccounts(accounts);
            return;
        }
        if (FormatUtils.isNullOrEmpty(query)) {
            // A null or empty query shows the held list itself rather than a copy.
            view.showAccounts(accounts);
        } else {
            ArrayList<ValueSource> matchedAccounts = new ArrayList<>();
            for (ValueSource account : accounts) {
                // Matching is a case-insensitive substring test on the label, so "bt" matches
                // "BTC".
                if (account.getLabel().toLowerCase().contains(query.toLowerCase())) {
                    matchedAccounts.add(account);
                }
            }
            view.showAccounts(matchedAccounts);
        }
    }

    @Override
    public void applyCurrencyFilter(HashSet<String> currencyListFiltering) {
        view.hideLoading();
        Iterator<ValueSource> iterator = accounts.iterator();
        while (iterator.hasNext()) {
            ValueSource account = iterator.next();
            // A non-empty set acts as an allow-list and an empty set lets every label through;
            // excluded labels are checked only for accounts that pass the allow-list.
            if (!currencyListFiltering.isEmpty() && !currencyListFiltering.contains(account.getLabel())) {
                iterator.remove();
            } else {
                for (String excludedCurrency : excludedCurrencies) {
                    if (account.getLabel().equals(excludedCurrency)) {
                        iterator.remove();
                    }
                }
            }
        }
        // Re-running the stored query makes the view show the pruned list with the current search
        // applied.
        filterByQuery(searchQuery);
    }

    public final void applyFilters() {
        // Without an exchange type no currency filtering happens; only the search text is applied.
        if (exchangeType != null) {
            ActivationPresenter activationPresenter = ActivationPresenter.getInstance();
            // The quick-exchange config is read from stored JSON and parsed again on each call.
            String configJson = activationPresenter.storage.getString("quick_exchange_configures");
            QuickExchangeConfig quickExchangeConfig = activationPresenter.gson.fromJson(configJson, QuickExchangeConfig.class);
            // Local currency filtering runs only outside quick-exchange mode; only values that
            // CurrencyFilterPredicate accepts reach CurrencyFilterConsumer.
            if (quickExchangeConfig.isFilterCurrencyLocal && !isQuickExchange) {
                Disposable disposable = interactor.repository.getCurrencyFilter().subscribeOn(Schedulers.io())
                        .filter(CurrencyFilterPredicate.INSTANCE).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CurrencyFilterConsumer(interactor), new CurrencyFilterErrorConsumer(interactor));
                interactor.disposables.add(disposable);
            } else {
                view.hideLoading();
                // On this path only the excluded labels are removed, synchronously, before the
                // query is reapplied.
                Iterator<ValueSource> iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    ValueSource account = iterator.next();
                    for (String excludedCurrency : excludedCurrencies) {
                        if (account.getLabel().equals(excludedCurrency)) {
                            iterator.remove();
                        }
                    }
                }
                filterByQuery(searchQuery);
            }
        } else {
            view.hideLoading();
            filterByQuery(searchQuery);
        }
    }

    @Override
    public void onFioAddressError(Throwable error) {
        String errorMessage = AppUtils.getErrorMessage(context, error);
        // The flag shows only for a not-found error whose message equals the
        // be_error_fio_address_not_exists string, ignoring case; any other failure hides it.
        boolean isNotAddressError =
                AppUtils.isNotFoundError(error) && errorMessage != null && errorMessage.equalsIgnoreCase(getString(R.string.be_error_fio_address_not_exists));
        view.setFioAddressErrorVisible(isNotAddressError);
    }

    @Override
    public void onNoFioAddress(CurrencyAddress address) {
        // A found address hides the error flag.
        view.setFioAddressErrorVisible(false);
    }

    @Override
    public void onHideLoading(Throwable throwable) {
        view.hideLoading();
    }
}
