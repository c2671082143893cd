/*
 * Declares the callbacks of the history screen: list changes (append, replace, clear), load-more
 * footer states, empty and message text, loading and refresh state, and opening deposit,
 * withdrawal or transaction detail.
 */
package unnamed;

import java.util.List;

/**
 * The deposit/withdrawal history screen, as driven by TransactionHistoryPresenter.
 */
public interface AccountHistoryView extends BaseView {
    void onWithdrawClicked(Currency currency, UserInfo userInfo);

    void onDepositClicked(Currency currency, UserInfo userInfo);

    void hideLoadMore();

    void showLoadMore();

    void disableLoadMore();

    void appendTransactions(List<Transaction> result);

    void clearItems();

    void showTransactionDetail(Transaction transaction, WalletAccount baseAccount);

    void setBaseAccount(WalletAccount baseAccount);

    void showTransactions(List<Transaction> transactions);

    void showEmptyMessage(String message);

    void showMessage(String message);

    void refreshTransactions();

    void showLoading();

    void hideRefreshing();
}
