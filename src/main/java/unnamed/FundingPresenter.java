/*
 * Drives a wallet funding screen. It loads trade settings and the account balance, resolves the
 * account's base and home (quote) currencies, follows a converted rate, and pages through funds,
 * withdrawals and transactions, then pushes formatted balances and a sorted list to the view.
 * Control passes through callbacks: loadAccount, also run when the session comes up, refreshes the
 * account, which leads to loadAccountOrPair. That method resolves the pair and resets pagination,
 * and rate and account callbacks redraw the balance labels. fundsQuery, withdrawalsQuery,
 * transactionQuery and account must be set before loading, and both currencies before labels are
 * drawn.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gartator.liquid.R;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.withdraw.WithdrawData;
import mobi.gartator.ui.base.BasePresenter;

public class FundingPresenter extends BasePresenter<ScreenView, FundingInteractor> implements FundingContract {
    /**
     * A boxed Double, so null means no rate has arrived yet; onAccountLoaded redraws labels only
     * once it is set.
     */
    public Double exchangeRate;
    /**
     * Rows gathered across pages and re-sorted after each load.
     */
    public List<BaseEntity> items = new ArrayList<>();
    public String homeCurrency;
    public String currency;
    public WalletAccount account;
    public FundData fundsResponse;
    public WithdrawData withdrawalsResponse;
    public Transactions transactionsResponse;
    public Currency baseCurrency;
    public Currency quoteCurrency;
    public FundDataRequest fundsQuery;
    public SearchRequest withdrawalsQuery;
    public Comparator itemComparator = TransactionComparator.INSTANCE;
    public UserInfo tradeSettings;

    public TransactionQuery transactionQuery;

    public FundingPresenter(Context context, FundingInteractor listener) {
        this.context = context;
        this.interactor = listener;
        // Points the interactor back at this presenter, so the interactor's view-typed callbacks
        // land here.
        listener.view = this;
    }

    @Override
    public void onDataLoaded(TransactionHistory history) {
        fundsResponse = history.getFundData();
        withdrawalsResponse = history.getWithdrawData();
        transactionsResponse = history.getTransactions();

        view.showEmptyState();

        // The list is cleared only when both paginations are on page 1. Later pages are added to
        // what is already loaded. fundsQuery and withdrawalsQuery must already be set.
        if (fundsQuery.isFirstPage() && withdrawalsQuery.isFirstPage()) {
            // The list is cleared only when both paginations are on page 1.
            items.clear();
        } else {
            view.refreshData();
        }

        items.addAll(history.getTransactionList());

        // The whole list is sorted after each append, so the order holds across page boundaries.
        Collections.sort(items, itemComparator);
        view.showOrders(items);

        view.dismiss();
    }

    @Override
    public void onNoData() {
        view.dismiss();
    }

    @Override
    public void onSessionStateChanged(boolean up) {
        if (up) {
            loadAccount();
        }
    }

    public final String formatAggregatedBalance(double balance, String sym, int precision) {
        // Uses the aggregated-balance string resource, unlike formatBalance, with the amount
        // grouped to the given precision.
        return String.format(getString2(R.string.deposit_withdraw_crypto_fiat_label_balance_aggregated), sym, FormatUtils.formatWithGrouping(balance, precision));
    }

    /**
     * Format balance with the given currency symbol and string format resource.
     *
     * @param balance   balance to be formatted
     * @param symbol    symbol of currency
     * @param precision quoting precision
     * @return formatted balance
     */
    public final String formatBalance(double balance, String symbol, int precision) {
        return String.format(getString2(R.string.deposit_withdraw_crypto_fiat_label_balance), symbol, FormatUtils.formatWithGrouping(balance, precision));
    }

    @Override
    public void onConvertedRateChanged(double last) {
        // The rate is stored and the labels redrawn before the update subscription starts, so the
        // first value shows at once.
        exchangeRate = last;

        updateBalanceLabels(last);

        FundingInteractor interactor = this.interactor;
        // The new subscription replaces interactor.disposable; updates reach onRateUpdated on the
        // main thread, errors are only printed, and RequestMax requests an unbounded number of
        // items.
        interactor.disposable = interactor.dataManager
                .loadConvertedRate(interactor.toString(), baseCurrency.currency, quoteCurrency.currency)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(interactor.view::onRateUpdated, Throwable::printStackTrace,
                        Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // The same page-1 test as in onDataLoaded chooses between the empty state and a refresh.
        if (fundsQuery.isFirstPage() && withdrawalsQuery.isFirstPage()) {
            view.showEmptyState();
        } else {
            view.refreshData();
        }
        view.dismiss();
        view.showToast(AppUtils.getErrorMessage(context, throwable));
    }

    /**
     * All three queries return to page 1 before reloading; account must be non-null because isFiat
     * is read.
     */
    public final void resetPagination() {
        fundsQuery.pageNumber = 1;
        withdrawalsQuery.pageNumber = 1;
        transactionQuery.setPage(1);

        this.interactor.loadWalletData(fundsQuery, withdrawalsQuery, transactionQuery, account.isFiat());
    }

    public void loadAccount() {
        // Does nothing unless an account and both currency codes exist; TextUtils.isEmpty treats
        // null and "" alike.
        if (account != null && !TextUtils.isEmpty(currency) && !TextUtils.isEmpty(homeCurrency)) {
            view.showLoading();

            BaseInteractor interactor = this.interactor;
            // Trade settings load next to the account refresh and are stored through
            // setTradeSettings.
            Single<UserInfo> settingsRequest = ((WalletRepository) interactor.dataManager).fetchTradeSettings();
            Scheduler background = Schedulers.io();
            Disposable settingsDisposable = settingsRequest.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(((FundingContract) interactor.view)::setTradeSettings, Throwable::printStackTrace);
            interactor.disposables.add(settingsDisposable);

            // With a non-negative id the account is refetched, and both outcomes,
            // onAccountRefreshed and onRefreshError, reach loadAccountOrPair; a negative id goes
            // there directly.
            if (account.id >= 0) {
                BaseInteractor accountInteractor = this.interactor;
                Disposable accountDisposable = ((WalletRepository) accountInteractor.dataManager).api
                        .getAccountInformationWithFundingCurrency(account.currency).map(new AccountBalanceUpdate(account))
                        .subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(((FundingContract) accountInteractor.view)::onAccountRefreshed,
                                ((FundingContract) accountInteractor.view)::onRefreshError);
                accountInteractor.disposables.add(accountDisposable);
            } else {
                loadAccountOrPair();
            }
        }
    }

    public final void updateBalanceLabels(double last) {
        // A positive reserved amount is shown through showWarning, otherwise through showPairCode,
        // with the same formatted text; 0.5 takes the first branch and 0 the second.
        if (account.reservedBalance > 0) {
            view.showWarning(formatBalance(account.reservedBalance, baseCurrency.symbol, baseCurrency.quotingPrecision));
        } else {
            view.showPairCode(formatBalance(account.reservedBalance, baseCurrency.symbol, baseCurrency.quotingPrecision));
        }

        view.showTitledMessage(formatBalance(account.balance, baseCurrency.symbol, baseCurrency.quotingPrecision)
                , formatBalance(account.freeBalance, baseCurrency.symbol, baseCurrency.quotingPrecision));

        // Amounts in the quote currency are the base amounts times the rate: a balance of 2.0 at
        // rate 30000 shows 60000, using the quote symbol and precision.
        view.showConfirmation(formatAggregatedBalance(account.balance  * last, quoteCurrency.symbol, quoteCurrency.quotingPrecision)
                , formatAggregatedBalance(account.freeBalance  * last, quoteCurrency.symbol, quoteCurrency.quotingPrecision)
                , formatAggregatedBalance(account.reservedBalance * last, quoteCurrency.symbol, quoteCurrency.quotingPrecision));
    }

    @Override
    public void onRefreshComplete() {
        view.dismiss();
        view.showEmptyState();

        // On page 1 loading is hidden and the input cleared; a later page only refreshes.
        if (fundsQuery.isFirstPage() && withdrawalsQuery.isFirstPage()) {
            view.hideLoading();
            view.clearInput();
        } else {
            view.refreshData();
        }
    }

    @Override
    public void onAccountLoaded(WalletAccount last) {
        account = last;

        // Without a rate yet, the labels wait for onRateUpdated.
        if (this.exchangeRate != null) {
            updateBalanceLabels(exchangeRate);
        }
    }

    @Override
    public void setTradeSettings(UserInfo info) {
        this.tradeSettings = info;
    }

    public void loadAccountOrPair() {
        // When either currency is unknown, both are looked up and zipped into a ValuePair for
        // CurrencyPairConsumer; if the home currency lookup fails, the zip fails and a toast is
        // shown.
        if (baseCurrency == null || quoteCurrency == null) {
            FundingInteractor interactor = this.interactor;
            WalletRepository model = interactor.dataManager;
            Single<Currency> accountCurrency = model.loadCurrency(account.currency).firstOrError();
            Scheduler background = Schedulers.io();
            // Falls back to a currency built from the account when its lookup fails
            Disposable pairDisposable = Single.zip(
                    accountCurrency.subscribeOn(background).onErrorReturnItem(new Currency(account)),
                    model.loadCurrency(homeCurrency).firstOrError().subscribeOn(background), ValuePair::new)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CurrencyPairConsumer(interactor),
                            throwable -> view.showToast(AppUtils.getErrorMessage(context, throwable)));
            interactor.disposables.add(pairDisposable);
        } else if (account.id >= 0) {
            this.interactor.fetchPair(this.baseCurrency, this.quoteCurrency);
        }

        // Runs on every branch, so history reloads from page 1 even while the pair is still
        // resolving.
        resetPagination();
    }

    @Override
    public void onAccountRefreshed(WalletAccount account) {
        this.account = account;

        loadAccountOrPair();
    }

    @Override
    public void onRateUpdated(double rate) {
        this.exchangeRate = rate;

        updateBalanceLabels(rate);
    }

    @Override
    public void onTransactionError(Throwable throwable) {
        view.showToast(AppUtils.getErrorMessage(context, throwable));
        view.dismiss();
    }

    @Override
    public void onRefreshError(Throwable throwable) {
        // A failed refresh still goes on with the account already held, so the pair and history
        // load before the error is shown.
        loadAccountOrPair();
        view.showToast(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onWithdrawalCreated(ConfigSettings cryptocurrencyWithdrawal) {
        view.dismiss();
        // The current account is passed along with the withdrawal data.
        view.showTrade(cryptocurrencyWithdrawal, account);
    }

    @Override
    public void onCurrencyPairSelected(Currency base, Currency quote) {
        this.baseCurrency = base;
        this.quoteCurrency = quote;

        // A negative id shows zero for every label in both currencies instead of fetching the
        // pair.
        if (account.id < 0) {
            view.showTitledMessage(formatBalance(0,baseCurrency.symbol, base.quotingPrecision)
                    ,formatBalance(0,baseCurrency.symbol, base.quotingPrecision));
            view.showPairCode(formatBalance(0, baseCurrency.symbol, base.quotingPrecision));
            view.showConfirmation(formatAggregatedBalance(0,quote.symbol, quote.quotingPrecision)
                    ,formatAggregatedBalance(0,quote.symbol, quote.quotingPrecision)
                    ,formatAggregatedBalance(0, quote.symbol, quote.quotingPrecision));
        } else {
            this.interactor.fetchPair(base, quote);
        }
    }
}
