/*
 * Success handler for the currency load: it hands the list to the interactor's view through
 * onAddressesLoaded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The currencies that can be picked.
 */
public final class CurrenciesConsumer implements Consumer<List<Currency>> {
    public final QuickExchangeInteractor interactor;

    public CurrenciesConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        // The cast happens on each call. A view of another type throws ClassCastException, and a
        // null view leads to a NullPointerException at the call.
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    public void accept(List<Currency> currencies) {
        presenter().onAddressesLoaded(currencies);
    }
}
