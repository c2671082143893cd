package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Whether the swipe tutorial of the address list was already seen; if not, the list shows it and
 * reports its dismissal.
 */
public final class AddressSettingsConsumer implements Consumer<Boolean> {
    public final ManageAddressInteractor interactor;

    public AddressSettingsConsumer(ManageAddressInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Boolean tutorialSeen) {
        ManageAddressPresenter presenter = interactor.view;
        if (presenter != null && presenter.view != null && !tutorialSeen) {
            presenter.view.enableDismissListener();
        }
    }
}
