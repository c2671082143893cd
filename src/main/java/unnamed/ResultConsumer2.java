package unnamed;

import io.reactivex.functions.Consumer;

public final class ResultConsumer2 implements Consumer {
	public final BaseInteractor presenter;

	/**
	 * Expects a BankAccountsResponse and a presenter whose view is an OrderHistoryView.
	 */
	@Override
	public final void accept(Object obj) {
		((OrderHistoryView) this.presenter.view).showOrders(((BankAccountsResponse) obj).getBankAccounts());
	}

	public ResultConsumer2(BaseInteractor basePresenter) {
		this.presenter = basePresenter;
	}
}
