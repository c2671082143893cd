/*
 * Forwards a failed sign-up request to the interactor's presenter as onSignUpError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class SignUpErrorHandler implements Consumer<Throwable> {

    public final SignUpInteractor interactor;

    public SignUpErrorHandler(SignUpInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Throwable throwable) {
        // With no presenter attached, the error is dropped without being reported.
        if (interactor.view != null) {
            interactor.view.onSignUpError(throwable);
        }
    }
}
