package unnamed;

public final class ErrorReporter implements Consumer {

    public final ErrorPresenter presenter;

    public ErrorReporter(ErrorPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The item must be a Throwable and the presenter's view an ErrorView. Otherwise a cast throws.
     */
    @Override
    public void accept(Object item) {
        BasePresenter presenter = this.presenter;
        Throwable e = (Throwable) item;
        ((ErrorView) presenter.view).showError(e);
    }
}
