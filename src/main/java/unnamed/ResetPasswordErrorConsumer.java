package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed password reset to the screen's callback.
 */
public final class ResetPasswordErrorConsumer implements Consumer<Throwable> {

    public final ScreenPresenter interactor;

    public ResetPasswordErrorConsumer(ScreenPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Throwable throwable) {
        interactor.view.onLoadFailed(throwable);
    }
}
