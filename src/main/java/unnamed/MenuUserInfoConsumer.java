/*
 * Forwards each loaded UserInfo to the view held by the menu interactor.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes each loaded user to the drawer menu.
 */
public final class MenuUserInfoConsumer implements Consumer<UserInfo> {

    public final MainMenuInteractor interactor;

    public MenuUserInfoConsumer(MainMenuInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(UserInfo userInfo) {
        // When view is null the value is dropped rather than dereferenced, so an emission that
        // arrives with no view does not throw.
        if (interactor.view != null) {
            interactor.view.onUserInfoLoaded(userInfo);
        }
    }
}
