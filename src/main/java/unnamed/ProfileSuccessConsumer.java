/*
 * Delivers a loaded UserInfo to the interactor's view through onUserInfoLoaded; when no view is
 * attached, the result is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ProfileSuccessConsumer implements Consumer<UserInfo> {

    public final DeveloperOptionInteractor interactor;

    public ProfileSuccessConsumer(DeveloperOptionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(UserInfo userInfo) {
        if (interactor.view != null) {
            interactor.view.onUserInfoLoaded(userInfo);
        }
    }
}
