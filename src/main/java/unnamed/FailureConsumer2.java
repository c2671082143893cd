/*
 * Rx error consumer that shows the thrown error on the host's view, which must be a
 * TradingDashboardView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class FailureConsumer2 implements Consumer {
    public final ListPresenterHost target;

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenter = this.target;
        ((TradingDashboardView) presenter.view).showError((Throwable) obj);
    }

    public FailureConsumer2(ListPresenterHost listPresenterHost) {
        this.target = listPresenterHost;
    }
}
