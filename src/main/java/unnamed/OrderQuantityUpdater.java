/*
 * Consumes an order record, adjusts its open and close quantities when the open quantity still
 * equals the captured expected value, and always reports the record to the repository's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class OrderQuantityUpdater implements Consumer<OrderRecord> {
    public final OrderRepositoryImpl repository;
    public final double expectedQuantity;
    public final double newQuantity;

    public OrderQuantityUpdater(OrderRepositoryImpl orderRepositoryImpl, double quantity, double newQty)
    {
        repository = orderRepositoryImpl;
        expectedQuantity = quantity;
        newQuantity = newQty;
    }

    @Override
    public void accept(OrderRecord order)
    {
        // Exact double comparison: any other open quantity skips the update and the record reaches
        // the view unchanged. The chained assignment stores the new open quantity on the order and
        // reuses it for closeQuantity, which becomes subtract(quantity, that open quantity).
        if (order.openQuantity == expectedQuantity) {
            double openQuantity = order.openQuantity = AppUtils.subtract(expectedQuantity, newQuantity);
            order.closeQuantity = AppUtils.subtract(order.quantity, openQuantity);
        }
        repository.view.onOrderUpdated(order);
    }

}
