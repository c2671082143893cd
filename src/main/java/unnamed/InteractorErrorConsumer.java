package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports that the filter currencies of the position history could not be loaded.
 */
public final class InteractorErrorConsumer implements Consumer<Object> {
    public final TextPresenter presenter;

    public InteractorErrorConsumer(TextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        presenter.view.onError((Throwable) obj);
    }
}
