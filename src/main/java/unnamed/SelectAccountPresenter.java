package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mobi.gartator.data.models.quickexchange.QEXType;
import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the account picker: shows the currencies of the flow (with the balance of the
 * user's account in each), filters them by the search query and routes a picked currency to the
 * deposit, withdraw or in-flow selection of the view.
 */
public class SelectAccountPresenter extends BasePresenter<SelectAccountView, AccountSearchPresenter> {
    public String screenType = "deposit";
    public String[] excludedCurrency;
    public QEXType qexType;
    public boolean isQuickExchange;
    public boolean isDepositStarted;
    public boolean isNewDeposit;
    public String query = "";
    public UserInfo userInfo;
    public List<Currency> currencies = new ArrayList<>();
    public Map<String, WalletAccount> accounts = new HashMap<>();
    public List<WalletAccount> listedAccounts = new ArrayList<>();

    public SelectAccountPresenter(Context context, AccountSearchPresenter interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (isLoggedIn && view != null) {
            loadAccounts();
        }
    }

    public void loadAccounts() {
        if (view != null) {
            view.showLoading();
        }
        interactor.loadCurrencies(isQuickExchange ? qexType : null);
        interactor.loadUser();
        if ("deposit".equals(screenType)) {
            interactor.loadFioAddress();
        }
    }

    public void loadFioAddressDeposit() {
        interactor.loadFioAddress();
    }

    /**
     * The user's accounts, listed as AccountPickerPresenter.setAccounts lists them: the card
     * quick exchange's chooser lists no fiat account, and crypto ones only for its receive side;
     * every other chooser (the swap's among them) lists them all, by currency code.
     */
    public void onAccountsLoaded(AccountsResponse response) {
        accounts.clear();
        for (WalletAccount account : response.fiatAccounts) accounts.put(account.currency, account);
        for (WalletAccount account : response.cryptoAccounts) accounts.put(account.currency, account);
        listedAccounts.clear();
        if (!isQuickExchange) listedAccounts.addAll(response.fiatAccounts);
        if (!isQuickExchange || qexType == QEXType.RECEIVE) listedAccounts.addAll(response.cryptoAccounts);
        Collections.sort(listedAccounts, AccountComparator.INSTANCE);
        filterAccounts(query);
    }

    public void onCurrenciesLoaded(List<Currency> loaded) {
        List<String> excluded = excludedCurrency == null ? Collections.<String>emptyList() : Arrays.asList(excludedCurrency);
        currencies.clear();
        for (Currency currency : loaded) {
            if (!excluded.contains(currency.currency)) {
                currencies.add(currency);
            }
        }
        if (view != null) {
            view.hideLoading();
        }
        filterAccounts(query);
    }

    public void onUserLoaded(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void onFioAddressLoaded(CurrencyAddress address) {
        if (view != null) {
            view.setFioBannerVisible(address == null || FormatUtils.isNullOrEmpty(address.getAddress()));
        }
    }

    public void onLoadError(Throwable throwable) {
        if (view != null) {
            view.hideLoading();
            view.showWarning(AppUtils.getErrorMessage(context, throwable));
        }
    }

    /**
     * Shows the flow's currencies, then the listed accounts in other currencies, less the excluded
     * ones, whose code or label contains the query. Where the user holds an account, a currency's
     * row shows the account (and its balance) instead of the bare currency.
     */
    public void filterAccounts(String query) {
        this.query = query == null ? "" : query;
        if (view == null) {
            return;
        }
        String needle = this.query.toLowerCase(Locale.US);
        List<String> excluded = excludedCurrency == null ? Collections.<String>emptyList() : Arrays.asList(excludedCurrency);
        List<ValueSource> items = new ArrayList<>();
        for (Currency currency : currencies) {
            String label = currency.getLabel() == null ? currency.currency : currency.getLabel();
            if (currency.currency.toLowerCase(Locale.US).contains(needle)
                    || label.toLowerCase(Locale.US).contains(needle)) {
                WalletAccount account = accounts.get(currency.currency);
                items.add(account != null ? account : currency);
            }
        }
        for (WalletAccount account : listedAccounts) {
            if (findCurrency(account.currency) == null && !excluded.contains(account.currency)
                    && account.currency.toLowerCase(Locale.US).contains(needle)) {
                items.add(account);
            }
        }
        view.updateAccounts(items);
    }

    /** Routes a tapped row by the screen type; an account outside the flow's currencies gets its currency's details first. */
    public void onAccountClicked(ValueSource item) {
        Currency currency = findCurrency(item instanceof WalletAccount ? ((WalletAccount) item).currency : ((Currency) item).currency);
        if (currency == null && item instanceof WalletAccount) {
            interactor.loadCurrency(((WalletAccount) item).currency);
            return;
        }
        onCurrencyPicked(currency);
    }

    public void onCurrencyPicked(Currency currency) {
        if (currency == null || view == null) {
            return;
        }
        if ("deposit".equals(screenType)) {
            view.onDepositAccountSelected(currency, userInfo);
        } else if ("withdraw".equals(screenType)) {
            view.onWithdrawAccountSelected(currency, userInfo);
        } else {
            view.onAccountSelectedInFlow(currency, userInfo);
        }
    }

    /** The FIO banner picks the FIO currency for a deposit. */
    public void selectCurrency(String code) {
        Currency currency = findCurrency(code);
        if (view == null) {
            return;
        }
        if (currency == null) {
            view.showWarning(context.getString(R.string.fio_deposit_register_tooltip_title));
            return;
        }
        view.onDepositAccountSelected(currency, userInfo);
    }

    public Currency findCurrency(String code) {
        for (Currency currency : currencies) {
            if (currency.currency.equalsIgnoreCase(code)) {
                return currency;
            }
        }
        return null;
    }
}
