/*
 * Interactor that stores the given OrderDetailComponent as its dataManager.
 */
package unnamed;

public class OrderDetailPresenter extends BaseInteractor<ProfileView, OrderDetailComponent> {

    public OrderDetailPresenter(OrderDetailComponent orderDetailComponent) {
        this.dataManager = orderDetailComponent;
    }
}
