package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed orders page load goes to the interactor's view.
 */
public final class OrdersLoadErrorConsumer implements Consumer<Throwable> {
    public final AccountOrdersPresenter interactor;

    public OrdersLoadErrorConsumer(AccountOrdersPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable throwable) {
        interactor.view.onLoadOrdersError(throwable);
    }
}
