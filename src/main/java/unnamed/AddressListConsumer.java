package unnamed;

public final class AddressListConsumer implements bd0 {

    public final WalletPresenter2 presenter;

    @Override
    public final void accept(Object object) {
        TransactionHistory transactionHistory = (TransactionHistory) object;
        // A null list and an empty list both show the empty state; only a non-empty list reaches
        // showTransactions.
        if (transactionHistory.getTransactionList() != null && transactionHistory.getTransactionList().size() != 0) {
            ((WalletView) this.presenter.view).showTransactions(transactionHistory);
        } else {
            ((WalletView) this.presenter.view).showEmpty();
        }
    }

    public AddressListConsumer(WalletPresenter2 walletPresenter2) {
        this.presenter = walletPresenter2;
    }
}
