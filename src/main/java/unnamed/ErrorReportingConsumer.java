package unnamed;

/**
 * Casts each item to Throwable and passes it to showError; the view must be an OrdersView.
 */
public final class ErrorReportingConsumer
implements Consumer {
    public final OrdersPresenter2 holder;

    @Override
    public final void accept(Object object) {
        BasePresenter ordersPresenter2 = this.holder;
        Throwable throwable = (Throwable)object;
        ((OrdersView)ordersPresenter2.view).showError(throwable);
    }

    public ErrorReportingConsumer(OrdersPresenter2 ordersPresenter2) {
        this.holder = ordersPresenter2;
    }
}
