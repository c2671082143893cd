package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands an accepted verification code on to the presenter's view, which saves the two-factor
 * method and reports success (Enable2FAContract.showLoading).
 */
public final class VerifyResponseConsumer implements Consumer<Object> {

    public final Enable2FAInteractor presenter;

    public VerifyResponseConsumer(Enable2FAInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        presenter.view.showLoading();
    }
}
