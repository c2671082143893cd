package unnamed;

import io.reactivex.functions.Action;

/**
 * Reports a completed password reset to the screen's callback.
 */
public final class ResetPasswordSuccessConsumer implements Action {

    public final ScreenPresenter interactor;

    public ResetPasswordSuccessConsumer(ScreenPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void run() {
        interactor.view.onLoadSucceeded();
    }
}
