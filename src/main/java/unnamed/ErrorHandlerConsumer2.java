/*
 * Rx error consumer that shows the thrown error on the deposit presenter's view, which must
 * implement ErrorView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorHandlerConsumer2 implements Consumer {
    public final DepositPresenter target;

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenter = this.target;
        ((ErrorView) presenter.view).showError((Throwable) obj);
    }

    public ErrorHandlerConsumer2(DepositPresenter depositPresenter) {
        this.target = depositPresenter;
    }
}
