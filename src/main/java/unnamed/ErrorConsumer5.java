/*
 * Passes each error it receives to the presenter's view, cast to TextScreenView, through
 * showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer5 implements Consumer {
    public final TextPresenter presenter;

    public ErrorConsumer5(TextPresenter textPresenter) {
        this.presenter = textPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ((TextScreenView) this.presenter.view).showError((Throwable) obj);
    }
}
