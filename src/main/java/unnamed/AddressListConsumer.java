/*
 * Rx consumer that routes a loaded TransactionHistory to the FundingInteractor's view, calling
 * onDataLoaded when its transaction list has items and onNoData otherwise.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class AddressListConsumer implements Consumer {

    public final FundingInteractor presenter;

    @Override
    public final void accept(Object object) {
        TransactionHistory transactionHistory = (TransactionHistory) object;
        // A null list and an empty list both count as no data.
        if (transactionHistory.getTransactionList() != null && transactionHistory.getTransactionList().size() != 0) {
            this.presenter.view.onDataLoaded(transactionHistory);
        } else {
            this.presenter.view.onNoData();
        }
    }

    public AddressListConsumer(FundingInteractor walletPresenter2) {
        this.presenter = walletPresenter2;
    }
}
