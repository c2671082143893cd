/*
 * Passes an error from the resend request to the presenter's view through onResendError; when no
 * view is attached, the error is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ResendErrorAction implements Consumer<Throwable> {

    public final ResendEmailPresenter presenter;

    public ResendErrorAction(ResendEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (presenter.view != null) {
            presenter.view.onResendError(throwable);
        }
    }
}
