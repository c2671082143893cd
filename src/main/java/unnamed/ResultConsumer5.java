package unnamed;

public final class ResultConsumer5 implements Consumer {
    public final ErrorPresenter presenter;

    public ResultConsumer5(ErrorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        BaseViewPresenter basePresenter = presenter;
        WithdrawInfo it = (WithdrawInfo) o;
        // The presenter's view must be a TransactionView; anything else throws ClassCastException.
        TransactionView view = (TransactionView) basePresenter.view;
        view.showOrderSummary(it);
    }
}
