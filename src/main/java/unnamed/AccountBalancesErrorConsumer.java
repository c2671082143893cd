/*
 * Error consumer of the same load: passes the failure to onLoadError on the interactor's view,
 * which is cast to AccountPickerPresenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the balances failed.
 */
public final class AccountBalancesErrorConsumer implements Consumer<Throwable> {
    public final QuickExchangeInteractor interactor;

    public AccountBalancesErrorConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable value) {
        ((AccountPickerPresenter) interactor.view).onLoadError(value);
    }
}
