package unnamed;

/**
 * Holds the store of the chosen order type for the order entry screen.
 */
public class OrderTypePresenter extends BaseInteractor<OrderTypeView, LocalService> {
    public OrderTypePresenter(LocalService localService) {
        this.dataManager = localService;
        this.view = new OrderTypeView(localService);
    }
}
