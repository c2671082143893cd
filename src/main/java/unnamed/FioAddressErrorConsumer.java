/*
 * Forwards a failed FIO address load to the interactor's view, cast to AccountPickerPresenter,
 * through onFioAddressError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the FIO address failed.
 */
public final class FioAddressErrorConsumer implements Consumer<Throwable> {
    public final QuickExchangeInteractor interactor;

    public FioAddressErrorConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        // A view of another type makes this cast throw ClassCastException; a null view passes the
        // cast and then fails at the call.
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    public void accept(Throwable error) {
        presenter().onFioAddressError(error);
    }
}
