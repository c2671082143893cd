package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the account and the transaction pages (GET transactions) of the history screen.
 */
public class AccountHistoryInteractor extends BasePresenter2<TransactionHistoryListener, WalletPresenterImpl> {
    public String currency;

    public AccountHistoryInteractor(WalletPresenterImpl dataManager) {
        this.dataManager = dataManager;
    }

    public void selectCurrency(String currency) {
        this.currency = currency;
    }

    /** GET accounts/{currency}: the account the history belongs to, then its first page. */
    public void loadTransactions(String currency) {
        this.currency = currency;
        Disposable disposable = dataManager.getRemoteApi().getAccountInformationWithFundingCurrency(currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> view.showSummary(account), throwable -> view.showLoadError(throwable));
        disposables.add(disposable);
    }

    public void loadTransactions(TransactionQuery query) {
        fetchTransactions(query);
    }

    /** GET transactions for the query's page; an empty page reports showEmpty. */
    public void fetchTransactions(TransactionQuery query) {
        Disposable disposable = dataManager.getRemoteApi().getTransactionsByQuery(query)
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
}
