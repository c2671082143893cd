/*
 * Presenter for a transaction history list. It receives callbacks from its
 * AccountHistoryInteractor and drives the AccountHistoryView. On every result, the paged
 * transactionsSource decides whether the first page is replaced or a later page is appended, and
 * whether load-more is disabled or only hidden. Loading restarts when the session becomes logged
 * in, and showSummary starts a fetch after it sets the base account.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.ui.base.BasePresenter;

public class TransactionHistoryPresenter extends BasePresenter<AccountHistoryView, AccountHistoryInteractor> implements TransactionHistoryListener {
    public UserInfo userInfo;
    public TransactionQuery transactionsSource;
    public Transactions transactions;
    public WalletAccount pendingTransaction;
    public Currency currency;

    public TransactionHistoryPresenter(Context context, AccountHistoryInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        // Registers itself as the interactor's listener, so the interactor's callbacks arrive in
        // the methods below.
        interactor.view = this;
    }

    @Override
    public void showLoadError(Throwable th) {
        view.showMessage(AppUtils.getErrorMessage(context, th));
    }

    @Override
    public void showRefreshError(Throwable th) {
        view.showMessage(AppUtils.getErrorMessage(context, th));
    }

    @Override
    public void onSessionStateChanged(boolean loggedIn) {
        if (loggedIn) {
            view.showLoading();
            // The loading state shows either way, but nothing reloads without a source. With a
            // source, paging is reset first, and the stored currency filter takes priority over
            // the source's own currency.
            PagedQuery source = this.transactionsSource;
            if (source != null) {
                source.reset();
                if (this.currency != null) {
                    interactor.loadTransactions(this.currency);
                } else {
                    interactor.loadTransactions(this.transactionsSource.getCurrency());
                }
            }
        }
    }

    @Override
    public void showDeleteError(Throwable th) {
        view.hideRefreshing();
        // On the first page load-more is disabled, and on later pages hideLoadMore is called
        // instead. The error message shows in both cases.
        if (transactionsSource.isFirstPage()) {
            view.disableLoadMore();
        } else {
            view.hideLoadMore();
        }
        view.showMessage(AppUtils.getErrorMessage(context, th));
    }

    /**
     * Maps a localized header back to a type string by case-insensitive match. The deposit header
     * gives funding, the withdrawal header gives withdrawal, and any other header gives an empty
     * string.
     */
    public final String toTransactionType(String header) {
        if (header.equalsIgnoreCase(getString(R.string.deposit_withdraw_history_header_deposit))) {
            return "funding";
        }
        if (header.equalsIgnoreCase(getString(R.string.deposit_withdraw_history_header_withdrawal))) {
            return "withdrawal";
        }
        return "";
    }

    @Override
    public void showTransactions(Transactions transactions) {
        view.hideRefreshing();
        this.transactions = transactions;
        // A first page replaces the list on screen; later pages are appended to it.
        if (transactionsSource.isFirstPage()) {
            view.disableLoadMore();
            view.showTransactions(transactions.transactionInfos);
        } else {
            view.hideLoadMore();
            view.appendTransactions(transactions.transactionInfos);
        }
    }

    @Override
    public void showDetails(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void showFilter(Currency currency) {
        this.currency = currency;
    }

    @Override
    public void showEmpty() {
        view.hideRefreshing();
        if (transactionsSource.isFirstPage()) {
            view.disableLoadMore();
            AccountHistoryView accountHistoryView = view;
            String transactionType = transactionsSource.getTransactionType();
            String message;
            // The empty message depends on the source's transaction type. Any type other than
            // withdrawal and funding, including an empty one, gets the generic message.
            switch (transactionType) {
                case "withdrawal":
                    message = getString(R.string.deposit_withdraw_history_content_do_not_have_withdrawal);
                    break;
                case "funding":
                    message = getString(R.string.deposit_withdraw_history_content_do_not_have_deposit);
                    break;
                default:
                    message = getString(R.string.deposit_withdraw_history_content_do_not_have_transaction);
                    break;
            }
            accountHistoryView.showEmptyMessage(message);
        } else {
            view.hideLoadMore();
        }
    }

    @Override
    public void showSummary(WalletAccount currencyBalance) {
        this.pendingTransaction = currencyBalance;
        view.setBaseAccount(currencyBalance);
        // Fetching starts only after the base account is set, and uses the current
        // transactionsSource.
        interactor.fetchTransactions(transactionsSource);
    }
}
