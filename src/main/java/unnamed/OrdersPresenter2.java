package unnamed;

public class OrdersPresenter2 extends BasePresenter2<OrdersView2, ServiceBase> {

    /**
     * The model is assigned after super(), so the base constructor sees none.
     */
    public OrdersPresenter2(ServiceBase model) {
        super();
        this.model = model;
    }
}
