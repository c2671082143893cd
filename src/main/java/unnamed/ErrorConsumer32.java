/*
 * Passes each error from an Rx stream to the balance presenter's view, cast to BalanceView, to
 * handle.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer32 implements Consumer {
    public final BalancePresenterImpl presenter;

    public ErrorConsumer32(BalancePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        ((BalanceView) presenter.view).handleError((Throwable) throwable);
    }
}
