/*
 * Rx consumer that shows each emitted Throwable on the SecurityPresenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer26 implements Consumer {
    public final SecurityPresenter presenter;


    @Override
    public final void accept(Object obj) {
        // The view cast assumes a SecurityView; any other view type throws ClassCastException.
        ViewPresenter presenter = this.presenter;
        Throwable throwable = (Throwable) obj;
        ((SecurityView) presenter.view).showError(throwable);
    }


    public ErrorConsumer26(SecurityPresenter securityPresenter) {
        this.presenter = securityPresenter;
    }
}
