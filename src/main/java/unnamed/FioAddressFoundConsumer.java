/*
 * Passes a loaded FIO address to the interactor's view, cast to AccountPickerPresenter, through
 * its onNoFioAddress method.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The user has a FIO address.
 */
public final class FioAddressFoundConsumer implements Consumer<CurrencyAddress> {
    public final QuickExchangeInteractor interactor;

    public FioAddressFoundConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(CurrencyAddress value) {
        ((AccountPickerPresenter) interactor.view).onNoFioAddress(value);
    }
}
