/*
 * Callbacks an interactor uses to hand history results back. Load, refresh and delete failures
 * arrive on separate methods, apart from the list, details, filter, empty and summary results.
 */
package unnamed;

import mobi.gartator.data.models.transaction.Transactions;

/**
 * Results of AccountHistoryInteractor, delivered to TransactionHistoryPresenter.
 */
public interface TransactionHistoryListener extends BaseInteractorOutput {
    void showLoadError(Throwable throwable);

    void showRefreshError(Throwable throwable);

    void showDeleteError(Throwable throwable);

    void showTransactions(Transactions transactions);

    void showDetails(UserInfo userInfo);

    void showFilter(Currency currency);

    void showEmpty();

    void showSummary(WalletAccount account);
}
