/*
 * Passes loaded UserSettings to the presenter held in WithdrawFiatInteractor.view by calling
 * onUserSettingsLoaded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the user's settings to the fiat withdrawal screen's presenter.
 */
public final class UserSettingsConsumer implements Consumer<UserSettings> {
    public final WithdrawFiatInteractor interactor;

    public UserSettingsConsumer(WithdrawFiatInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(UserSettings userSettings) {
        // If the view has been detached when the result arrives, the result is dropped instead of
        // causing a NullPointerException.
        if (interactor.view != null) {
            interactor.view.onUserSettingsLoaded(userSettings);
        }
    }
}
