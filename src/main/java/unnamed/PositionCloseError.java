/*
 * Error consumer for the partial close: it casts the item to Throwable, so any other type throws
 * ClassCastException, and passes it to the interactor's current view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed partial close (POST trades/{id}/close).
 */
public final class PositionCloseError implements Consumer<Object> {
    public final OrderRepositoryImpl interactor;

    public PositionCloseError(OrderRepositoryImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.showCloseError((Throwable) obj);
    }
}
