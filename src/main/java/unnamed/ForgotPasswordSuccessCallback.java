/*
 * Forwards a successful token request to the presenter behind the model. The response's content is
 * not read.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ForgotPasswordSuccessCallback implements Consumer<Object> {

    public final ForgotPasswordModel model;

    public ForgotPasswordSuccessCallback(ForgotPasswordModel model) {
        this.model = model;
    }

    @Override
    public final void accept(Object response) {
        model.view.onTokenSent();
    }
}
