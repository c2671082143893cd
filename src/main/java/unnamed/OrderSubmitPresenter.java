package unnamed;

/**
 * Submits the reviewed order. Its result goes to the output, the order preview presenter.
 */
public class OrderSubmitPresenter extends BaseInteractor<OrderSubmitView, OrderSubmitView> {
    public TradingDashboardView output;

    public OrderSubmitPresenter(OrderSubmitView submitView) {
        this.view = submitView;
        this.dataManager = submitView;
    }
}
