/*
 * Passes each error a stream emits to the deposit detail interactor's view through onError; an
 * item that is not a Throwable fails the cast with ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorReportingConsumer
implements Consumer {
    public final DepositFiatDetailInteractor holder;

    @Override
    public final void accept(Object object) {
        DepositFiatDetailInteractor ordersPresenter2 = this.holder;
        Throwable throwable = (Throwable)object;
        ordersPresenter2.view.onError(throwable);
    }

    public ErrorReportingConsumer(DepositFiatDetailInteractor ordersPresenter2) {
        this.holder = ordersPresenter2;
    }
}
