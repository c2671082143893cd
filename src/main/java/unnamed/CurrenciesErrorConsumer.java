/*
 * Error handler for the currency load: it forwards the throwable to the interactor's view through
 * onLoadError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the currencies failed.
 */
public final class CurrenciesErrorConsumer implements Consumer<Throwable> {
    public final QuickExchangeInteractor interactor;

    public CurrenciesErrorConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        // The view is read and cast at call time, so it must be an AccountPickerPresenter at that
        // moment; a null view fails at the call.
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    public void accept(Throwable error) {
        presenter().onLoadError(error);
    }
}
