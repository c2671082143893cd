package unnamed;

/**
 * Passes a Throwable to the presenter's view, which must be an ErrorView.
 */
public final class ErrorConsumer22 implements Consumer {
    public final ErrorPresenter presenter;

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        ((ErrorView) presenter.view).showError((Throwable) obj);
    }

    public ErrorConsumer22(ErrorPresenter errorPresenter) {
        this.presenter = errorPresenter;
    }
}
