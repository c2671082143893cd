package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.data.models.transaction.Transactions;

/**
 * Loads the account and the transaction pages (GET transactions) of the history screen.
 */
public class AccountHistoryInteractor extends BaseInteractor<TransactionHistoryListener, WalletPresenterImpl> {
    public String currency;

    public AccountHistoryInteractor(WalletPresenterImpl dataManager) {
        this.dataManager = dataManager;
    }

    public void selectCurrency(String currency) {
        this.currency = currency;
    }

    /** GET accounts/{currency}: the account the history belongs to, then its first page. */
    public void loadTransactions(String currency) {
        Currency info = new Currency();
        info.currency = currency;
        loadTransactions(info);
    }

    /**
     * GET accounts/{currency}: the account the history belongs to, with the currency's symbol
     * and precision for formatting amounts; showSummary then fetches its first page.
     */
    public void loadTransactions(Currency currencyInfo) {
        this.currency = currencyInfo.currency;
        Disposable disposable = dataManager.getRemoteApi().getAccountInformationWithFundingCurrency(currencyInfo.currency)
                .map(account -> toBaseAccount(account, currencyInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    if (view != null) {
                        view.showSummary(account);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showLoadError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    /** The screen's base account: the loaded balances, the currency's symbol and precision. */
    public static WalletAccount toBaseAccount(Account account, Currency currencyInfo) {
        WalletAccount.Builder builder = new WalletAccount.Builder();
        builder.id = account.id;
        builder.currency = account.currency != null ? account.currency : currencyInfo.currency;
        builder.currencySymbol = currencyInfo.symbol != null ? currencyInfo.symbol : "";
        builder.precision = currencyInfo.displayPrecision;
        builder.balance = account.balance;
        builder.reservedBalance = account.reservedBalance;
        builder.freeBalance = account.freeBalance;
        return builder.build();
    }

    public void loadTransactions(TransactionQuery query) {
        fetchTransactions(query);
    }

    /** GET transactions for the query's page; an empty page reports showEmpty. */
    public void fetchTransactions(TransactionQuery query) {
        Disposable disposable = dataManager.getRemoteApi().getTransactionsByQuery(query)
                .flatMap(transactions -> dataManager.getRemoteApi().getCurrencyList().map(list -> withSymbols(transactions, list)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transactions -> {
                    if (view == null) {
                        return;
                    }
                    if (transactions.transactionInfos == null || transactions.transactionInfos.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.showTransactions(transactions);
                    }
                }, throwable -> {
                    if (view != null) {
                        if (query.isFirstPage()) {
                            view.showRefreshError(throwable);
                        } else {
                            view.showDeleteError(throwable);
                        }
                    }
                });
        disposables.add(disposable);
    }

    /** The history currency's symbol and precision on each transaction (TransactionSymbolMapper). */
    public Transactions withSymbols(Transactions transactions, Currency[] list) {
        for (Currency item : list) {
            if (item != null && item.currency != null && item.currency.equalsIgnoreCase(currency) && transactions.transactionInfos != null) {
                return (Transactions) new TransactionSymbolMapper(transactions).apply(item);
            }
        }
        return transactions;
    }
}
