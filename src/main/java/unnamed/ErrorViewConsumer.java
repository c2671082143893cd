/*
 * Rx error consumer that passes each received object, cast to Throwable, to showError on the
 * SearchPresenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorViewConsumer implements Consumer {
    public final SearchPresenter searchPresenter;

    public ErrorViewConsumer(SearchPresenter searchPresenter) {
        this.searchPresenter = searchPresenter;
    }

    @Override
    public final void accept(Object obj) {
        this.searchPresenter.view.showError((Throwable) obj);
    }
}
