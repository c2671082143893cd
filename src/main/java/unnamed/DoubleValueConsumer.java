/*
 * Receives a Double from an Rx chain and shows it as the total balance on the presenter's view,
 * cast to FailureView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DoubleValueConsumer implements Consumer {
    public final FailurePresenter presenter;

    public DoubleValueConsumer(FailurePresenter failurePresenter) {
        this.presenter = failurePresenter;
    }

    @Override
    public final void accept(Object obj) {
        ((FailureView) this.presenter.view).showTotalBalance((Double) obj);
    }
}
