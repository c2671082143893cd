package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed load of the user's settings is shown on the fiat withdrawal screen.
 */
public final class UserSettingsErrorConsumer implements Consumer<Throwable> {
    public final WithdrawFiatInteractor interactor;

    public UserSettingsErrorConsumer(WithdrawFiatInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable throwable) {
        if (interactor.view != null) {
            interactor.view.showError(throwable);
        }
    }
}
