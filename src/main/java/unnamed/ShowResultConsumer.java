package unnamed;

public final class ShowResultConsumer implements bd0 {

    public final ErrorPresenter presenter;

    public ShowResultConsumer(ErrorPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Expects the presenter's view to be a TransactionView and the value a WithdrawInfo.
     */
    @Override public final void accept(Object object) {
        ((TransactionView) presenter.view).showOrderDetail((WithdrawInfo) object);
    }
}
