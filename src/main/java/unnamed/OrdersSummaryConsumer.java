package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the accounts summary loaded for the orders list to the interactor's view.
 */
public final class OrdersSummaryConsumer implements Consumer<AccountsResponse> {
    public final OrdersInteractor presenter;

    public OrdersSummaryConsumer(OrdersInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AccountsResponse summary) {
        presenter.view.onSummaryLoaded(summary);
    }
}
