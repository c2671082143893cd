/*
 * Casts each received item to Product and has the dashboard presenter's view show its details; any
 * other type throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ActionConsumer implements Consumer {
    public final DashboardPresenter presenter;

    public ActionConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Product product = (Product) o;
        presenter.view.showDetails(product);
    }
}
