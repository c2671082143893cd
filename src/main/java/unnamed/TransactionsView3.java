/*
 * View contract for a transactions screen, with separate callbacks for load, refresh and delete
 * errors and an empty state.
 */
package unnamed;

import mobi.gartator.data.models.transaction.Transactions;

public interface TransactionsView3 extends BaseInteractorOutput {
    void showDetails(UserInfo userInfo);

    void showTransactions(Transactions transactions);

    void showFilter(Currency funding);

    void showEmpty();

    void showSummary(CurrencyBalance currencyBalance);

    void showLoadError(Throwable error);

    void showRefreshError(Throwable error);

    void showDeleteError(Throwable error);
}
