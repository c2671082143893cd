package unnamed;

import io.reactivex.functions.Consumer;
import mobi.gartator.ui.base.BasePresenter;

/**
 * Casts each emitted item to Product and shows it; the presenter's view must be a MarketDashboardContract.
 */
public final class ViewStateConsumer
implements Consumer {
    public final DashboardPresenter presenterHolder;

    @Override
    public final void accept(Object object) {
        BaseInteractor dashboardPresenter = this.presenterHolder;
        Product product = (Product)object;
        ((MarketDashboardContract)dashboardPresenter.view).showDetails(product);
    }

    public ViewStateConsumer(DashboardPresenter dashboardPresenter) {
        this.presenterHolder = dashboardPresenter;
    }
}
