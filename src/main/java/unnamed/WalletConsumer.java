/*
 * An RxJava consumer that shows the bank accounts from an incoming response on the presenter's
 * view, which is cast to OrderListView2.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class WalletConsumer implements Consumer {
	public final PresenterWrapper presenter;

	@Override
	public final void accept(Object obj) {
		BaseInteractor basePresenter2 = presenter;
		BankAccountsResponse response = (BankAccountsResponse)obj;
		((OrderListView2)basePresenter2.view).showItems(response.getBankAccounts());
	}

	public WalletConsumer(PresenterWrapper presenterWrapper) {
		presenter = presenterWrapper;
	}
}
