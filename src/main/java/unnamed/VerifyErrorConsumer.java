package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a rejected verification code to the presenter's view.
 */
public final class VerifyErrorConsumer implements Consumer<Throwable> {

    public final Enable2FAInteractor presenter;

    public VerifyErrorConsumer(Enable2FAInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
