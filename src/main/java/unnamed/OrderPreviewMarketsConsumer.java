/*
 * Passes a markets list emitted by a stream to the dashboard view held by the given interactor.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class OrderPreviewMarketsConsumer implements Consumer {

    public final ListPresenterHost presenter;

    public OrderPreviewMarketsConsumer(ListPresenterHost p) {
        presenter = p;
    }

    /**
     * Shows the markets on the view, which must implement TradingDashboardView.
     */
    @Override
    public final void accept(Object markets) {
        BaseInteractor dashboardPresenter = presenter;
        // The unchecked casts throw ClassCastException if the item is not a List or the view is
        // not a TradingDashboardView.
        List m = (List) markets;
        ((TradingDashboardView)dashboardPresenter.view).showMarkets(m);
    }

}
