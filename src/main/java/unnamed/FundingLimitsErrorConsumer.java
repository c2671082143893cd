package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports that the base currency could not be loaded.
 */
public final class FundingLimitsErrorConsumer implements Consumer<Object> {
    public final MarginSettingsInteractor interactor;

    public FundingLimitsErrorConsumer(MarginSettingsInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onCurrencyError((Throwable) obj);
    }
}
