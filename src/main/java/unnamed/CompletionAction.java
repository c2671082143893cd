package unnamed;

/**
 * When the source completes, tells the presenter's view it has completed.
 */
public final class CompletionAction implements Action {
    public final ErrorPresenter presenter;

    public CompletionAction(ErrorPresenter errorPresenter) {
        this.presenter = errorPresenter;
    }

    @Override
    public final void run() {
        this.presenter.view.showCompleted();
    }
}
