package unnamed;

/**
 * Where the chosen order type is kept, so the next order entry opens on it.
 */
public class OrderTypeView implements BaseInteractorOutput {
    public final LocalService orderTypeStore;

    public OrderTypeView(LocalService orderTypeStore) {
        this.orderTypeStore = orderTypeStore;
    }
}
