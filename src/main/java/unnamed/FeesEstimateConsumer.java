package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the fee estimate of the entered fiat withdrawal to the screen's presenter.
 */
public final class FeesEstimateConsumer implements Consumer<FeeResponse> {
    public final WithdrawFiatInteractor interactor;

    public FeesEstimateConsumer(WithdrawFiatInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(FeeResponse response) {
        if (interactor.view != null) {
            interactor.view.onFeesLoaded(response);
        }
    }
}
