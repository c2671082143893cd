/*
 * Error callback that hands the Throwable to showError on the presenter's view, which must be a
 * DetailView.
 */
package unnamed;

public final class ErrorConsumer15 implements Consumer<Throwable> {

    public final DetailPresenterHolder presenter;

    public ErrorConsumer15(DetailPresenterHolder detailPresenterHolder) {
        this.presenter = detailPresenterHolder;
    }

    @Override
    public final void accept(Throwable th) {
        ((DetailView) this.presenter.view).showError(th);
    }
}
