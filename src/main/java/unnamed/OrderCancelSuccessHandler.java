package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The order was cancelled (PUT orders/{id}/cancel): the live orders presenter shows it.
 */
public final class OrderCancelSuccessHandler implements Consumer<Object> {
    public final AccountOrdersPresenter interactor;

    public OrderCancelSuccessHandler(AccountOrdersPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onOrderCancelled((OrderInfo) obj);
    }
}
