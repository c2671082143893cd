package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed secret-key request to the presenter's view as a request failure.
 */
public final class TokenErrorConsumer implements Consumer<Throwable> {

    public final Enable2FAInteractor presenter;

    public TokenErrorConsumer(Enable2FAInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.view.showFailure(throwable);
    }
}
