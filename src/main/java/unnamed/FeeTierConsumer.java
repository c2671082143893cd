package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows the user's fee tier in the menu (tier 0 when the reply names none).
 */
public final class FeeTierConsumer implements Consumer<FeeVolumeInfo> {
    public final MainMenuInteractor interactor;

    public FeeTierConsumer(MainMenuInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(FeeVolumeInfo info) {
        MainMenuPresenter presenter = interactor.view;
        if (presenter != null && presenter.view != null) {
            Integer tier = info.getFeeTier();
            presenter.view.showFeeTier(tier == null ? 0 : tier);
        }
    }
}
