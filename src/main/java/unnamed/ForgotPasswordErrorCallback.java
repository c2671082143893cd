/*
 * Hands any error from the stream it subscribes to to the model's view through onTokenError. The
 * view has to be set by the time the error fires.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ForgotPasswordErrorCallback implements Consumer<Throwable> {

    public final ForgotPasswordModel model;

    public ForgotPasswordErrorCallback(ForgotPasswordModel model) {
        this.model = model;
    }

    @Override
    public final void accept(Throwable throwable) {
        model.view.onTokenError(throwable);
    }
}
