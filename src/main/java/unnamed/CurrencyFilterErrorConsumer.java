/*
 * Handles a failed load of the allowed currencies by logging the error and still running the
 * picker's filter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.HashSet;

/**
 * Without the allowed currencies only the excluded ones are removed.
 */
public final class CurrencyFilterErrorConsumer implements Consumer<Throwable> {
    public final QuickExchangeInteractor interactor;

    public CurrencyFilterErrorConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        // An empty set is passed so the presenter still applies its filter step; what an empty set
        // means there is up to applyCurrencyFilter.
        presenter().applyCurrencyFilter(new HashSet<String>());
    }
}
