/*
 * Success consumer for the full close: it ignores the emitted value and calls onCloseSuccess on
 * the interactor's view, which it reads when the call arrives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The whole position was closed (PUT trades/{id}/close).
 */
public final class PositionCloseCompleted implements Consumer<Object> {
    public final OrderRepositoryImpl interactor;

    public PositionCloseCompleted(OrderRepositoryImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onCloseSuccess();
    }
}
