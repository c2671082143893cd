/*
 * Used as an Rx consumer: the received profile is handed to the interactor's view through
 * showDetails.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The user's profile (deposit/withdraw permissions) reaches the history presenter.
 */
public final class InitialDataConsumer implements Consumer<UserInfo> {
    public final AccountHistoryInteractor interactor;

    public InitialDataConsumer(AccountHistoryInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(UserInfo userInfo) {
        // A detached view means the profile is dropped rather than stored.
        if (interactor.view != null) {
            interactor.view.showDetails(userInfo);
        }
    }
}
