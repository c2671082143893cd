package unnamed;

public final class ResultConsumer2 implements Consumer {
	public final BasePresenter3 presenter;

	/**
	 * Expects a BankAccountsResponse and a presenter whose view is an OrderHistoryView.
	 */
	@Override
	public final void accept(Object obj) {
		((OrderHistoryView) this.presenter.view).showOrders(((BankAccountsResponse) obj).getBankAccounts());
	}

	public ResultConsumer2(BasePresenter3 basePresenter) {
		this.presenter = basePresenter;
	}
}
