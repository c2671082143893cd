package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Linking failed: the sheet shows the error and stops loading.
 */
public final class FioLinkErrorConsumer implements Consumer<Throwable> {
    public final FioLinkPresenter presenter;

    public FioLinkErrorConsumer(FioLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showSubmitError(throwable);
    }
}
