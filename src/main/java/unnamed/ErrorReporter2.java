/*
 * Rx error consumer that casts the presenter's view to ErrorView and passes each received
 * Throwable to its showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorReporter2 implements Consumer {
    public final SecurityPresenter view;

    @Override
    public final void accept(Object obj) {
        ((ErrorView) this.view.view).showError((Throwable) obj);
    }

    public ErrorReporter2(SecurityPresenter securityPresenter) {
        this.view = securityPresenter;
    }
}
