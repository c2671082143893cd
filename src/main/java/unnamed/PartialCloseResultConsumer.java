package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Tracks a partial close as soon as the server confirms it.
 */
public final class PartialCloseResultConsumer implements Consumer<Object> {
    public final OrderRepositoryImpl interactor;

    public PartialCloseResultConsumer(OrderRepositoryImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onPartialClose((OrderRecord) obj);
    }
}
