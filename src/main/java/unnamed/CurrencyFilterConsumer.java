/*
 * Passes each received set of allowed currency codes to the account picker presenter, which is the
 * interactor's view cast to that type.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.HashSet;

/**
 * The currencies the quick exchange allows.
 */
public final class CurrencyFilterConsumer implements Consumer<HashSet<String>> {
    public final QuickExchangeInteractor interactor;

    public CurrencyFilterConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        // The cast fails if the view has another type. A null view passes the cast, but the call
        // in accept then throws.
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    public void accept(HashSet<String> currencies) {
        presenter().applyCurrencyFilter(currencies);
    }
}
