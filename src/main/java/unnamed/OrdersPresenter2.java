/*
 * Interactor for a price ladder view that only stores its account data repository as dataManager.
 */
package unnamed;

public class OrdersPresenter2 extends BaseInteractor<PriceLadderView, AccountDataRepository> {

    public OrdersPresenter2(AccountDataRepository model) {
        super();
        this.dataManager = model;
    }
}
