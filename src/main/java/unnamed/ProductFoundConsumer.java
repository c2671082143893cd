/*
 * Casts each emitted value to Product and shows it through the dashboard presenter's view; a value
 * that is not a Product throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows the product found for the pair.
 */
public final class ProductFoundConsumer implements Consumer<Object> {
    public final DashboardPresenter presenter;

    public ProductFoundConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        presenter.view.showDetails((Product) obj);
    }
}
