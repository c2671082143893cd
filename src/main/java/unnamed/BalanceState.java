package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the wallet screen: holds the loaded accounts and funding currencies, the
 * hide-zero flag and the search query, and hands the visible rows to the BalanceDetailView.
 */
public class BalanceState extends BasePresenter<BalanceDetailView, WalletInteractor> {
    public AccountsResponse accountsData;
    public List<Currency> currencies;
    public boolean hideZero;
    public boolean hideBalance;
    public String selectedCurrency;
    public String query = "";
    public String conversionType;
    public PriceCurrencyConfig priceCurrencyConfig;
    public boolean isHideBalances;

    public BalanceState(Context context, WalletInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (isLoggedIn) {
            loadAccounts();
        }
    }

    public void loadAccounts() {
        interactor.loadAccounts();
    }

    /**
     * Called by the interactor once accounts (and the funding currencies without an account)
     * arrive.
     */
    public void onAccountsLoaded(AccountsResponse accounts, List<Currency> fundingCurrencies) {
        this.accountsData = accounts;
        this.currencies = fundingCurrencies;
        // The home currency the account detail converts to: the user's currency, else USD (as the
        // portfolio does).
        UserInfo user = interactor.dataManager.preferences.getUserInfo();
        this.selectedCurrency = user == null || FormatUtils.isNullOrEmpty(user.currency) ? "USD" : user.currency;
        if (view != null) {
            view.hideRefreshing();
            filterAccounts(query);
        }
    }

    public void onAccountsError(Throwable throwable) {
        if (view != null) {
            view.hideRefreshing();
            view.showMessage(AppUtils.getErrorMessage(context, throwable));
        }
    }

    /**
     * Shows the accounts whose label contains the query (case-insensitive), honouring the
     * hide-zero flag; currencies without an account follow while zero balances are shown.
     */
    public void filterAccounts(String query) {
        this.query = query == null ? "" : query;
        if (accountsData == null || view == null) {
            return;
        }
        String needle = this.query.toLowerCase(Locale.US);
        List<WalletAccount> accounts = new ArrayList<>();
        accounts.addAll(accountsData.fiatAccounts);
        accounts.addAll(accountsData.cryptoAccounts);
        List<WalletAccount> list = new ArrayList<>();
        for (WalletAccount account : accounts) {
            if (hideZero && !(account.balance > 0.0)) {
                continue;
            }
            if (account.getLabel() != null && account.getLabel().toLowerCase(Locale.US).contains(needle)) {
                list.add(account);
            }
        }
        Collections.sort(list, AccountComparator.INSTANCE);
        List<ValueSource> items = new ArrayList<>(list);
        if (currencies != null && !hideZero) {
            for (Currency currency : currencies) {
                if (currency.getLabel() != null && currency.getLabel().toLowerCase(Locale.US).contains(needle)) {
                    items.add(currency);
                }
            }
        }
        view.showAccounts(items, hideBalance);
    }
}
