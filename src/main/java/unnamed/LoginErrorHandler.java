/*
 * RxJava Consumer that hands each login failure to the interactor's current view, so that view
 * must be attached before an error arrives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class LoginErrorHandler implements Consumer<Throwable> {

    public final LoginInteractor interactor;

    public LoginErrorHandler(LoginInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Throwable throwable) {
        interactor.view.onLoginError(throwable);
    }
}
