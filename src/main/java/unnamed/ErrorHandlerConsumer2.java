package unnamed;

/**
 * Passes a Throwable to the presenter's view, which must be a DepositView.
 */
public final class ErrorHandlerConsumer2 implements Consumer {
    public final DepositPresenter target;

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.target;
        ((DepositView) presenter.view).showError((Throwable) obj);
    }

    public ErrorHandlerConsumer2(DepositPresenter depositPresenter) {
        this.target = depositPresenter;
    }
}
