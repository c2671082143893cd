package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the user for the menu failed: the menu shows the error message.
 */
public final class UserInfoErrorConsumer implements Consumer<Throwable> {
    public final MainMenuInteractor interactor;

    public UserInfoErrorConsumer(MainMenuInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable error) {
        MainMenuPresenter presenter = interactor.view;
        if (presenter != null && presenter.view != null) {
            presenter.view.showMessage(AppUtils.getErrorMessage(presenter.context, error));
        }
    }
}
