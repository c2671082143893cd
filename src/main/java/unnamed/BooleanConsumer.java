/*
 * Passes each emitted Boolean loading flag straight to the presenter's view as its refreshing
 * state.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
    public final PresenterWrapper presenter;

    public BooleanConsumer(PresenterWrapper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object loading) {
        presenter.view.setRefreshing((Boolean) loading);
    }
}
