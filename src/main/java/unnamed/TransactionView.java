/*
 * Callbacks for a transaction screen: progress and refresh state, separate cancel, fetch, history,
 * submit and transaction errors, and showing deposits, withdrawals and withdrawal order details.
 */
package unnamed;

public interface TransactionView extends BaseInteractorOutput {
	void hideProgress();

	void setRefreshing(boolean z);

	void showCancelError(Throwable th);

	void showDeposit(Currency currency);

	void showFetchError(Throwable th);

	void showHistoryError(Throwable th);

	void showOrderDetail(WithdrawInfo withdrawInfo);

	void showOrderSummary(WithdrawInfo withdrawInfo);

	void showOrderUpdate(WithdrawInfo withdrawInfo);

	void showProgress();

	void showSubmitError(Throwable th);

	void showTransactionError(Throwable th);

	void showWithdrawal(CurrencyAddress currencyAddress);
}
