/*
 * Rx error handler that passes any throwable to the search presenter's view via showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorForwarder implements Consumer<Throwable> {
    public final SearchPresenter presenter;

    public ErrorForwarder(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
