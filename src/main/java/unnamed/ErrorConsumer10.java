/*
 * Rx error handler that passes the Throwable to the owning presenter's view. That view must be an
 * ErrorView2, or the cast throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer10 implements Consumer {
    
    public final ErrorPresenter2 owner;
    
    @Override
    public final void accept(Object o) {
        final BaseInteractor owner = this.owner;
        Throwable e = (Throwable) o;
        ((ErrorView2) owner.view).onError(e);
    }
    
    public ErrorConsumer10(ErrorPresenter2 owner) {
        super();
        this.owner = owner;
    }
    
}
