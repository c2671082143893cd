/*
 * Error callback that shows a Throwable through showError on the DepositPresenter's view, which
 * must implement ErrorView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer7 implements Consumer {

    public final DepositPresenter presenter;

    public ThrowableConsumer7(DepositPresenter p) {
        presenter = p;
    }

    @Override
    public final void accept(Object throwable) {
        BaseInteractor depositPresenter = presenter;
        Throwable p = (Throwable) throwable;
        ((ErrorView)depositPresenter.view).showError(p);
    }

}
