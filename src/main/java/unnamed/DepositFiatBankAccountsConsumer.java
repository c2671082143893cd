/*
 * Hands a bank-accounts response's account list to the presenter's view, which it shows through
 * its order-list method.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DepositFiatBankAccountsConsumer implements Consumer {
	public final BaseInteractor presenter;

	/**
	 * The presenter's view must implement OrderHistoryView, or the cast fails at call time.
	 */
	@Override
	public final void accept(Object obj) {
		((OrderHistoryView) this.presenter.view).showOrders(((BankAccountsResponse) obj).getBankAccounts());
	}

	public DepositFiatBankAccountsConsumer(BaseInteractor basePresenter) {
		this.presenter = basePresenter;
	}
}
