package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the base currency to the margin settings presenter, which shows its detail.
 */
public final class FundingLimitsConsumer implements Consumer<Object> {
    public final MarginSettingsInteractor interactor;

    public FundingLimitsConsumer(MarginSettingsInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onCurrencySelected((Currency) obj);
    }
}
