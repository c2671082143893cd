/*
 * Handles the full close's error path the same way: the item is cast to Throwable and shown
 * through the interactor's view, which is read at call time.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed full close (PUT trades/{id}/close).
 */
public final class PositionCloseFailure implements Consumer<Object> {
    public final OrderRepositoryImpl interactor;

    public PositionCloseFailure(OrderRepositoryImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.showCloseError((Throwable) obj);
    }
}
