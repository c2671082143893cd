package unnamed;

public final class ErrorRelay implements Consumer {
    public final ErrorPresenter presenter;

    public ErrorRelay(ErrorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Casts unchecked, so only Throwable values may be passed in.
        presenter.view.showError((Throwable) obj);
    }
}
