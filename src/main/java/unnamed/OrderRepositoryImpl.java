package unnamed;

/**
 * Interactor of the position close dialog: its repository closes positions (fully or partly) and
 * reads the close confirmation setting; the results go to the close presenter.
 */
public class OrderRepositoryImpl extends BaseInteractor<PositionCloseView, OrderRepository> {
    public OrderRepositoryImpl(OrderRepository repository) {
        this.dataManager = repository;
    }
}
