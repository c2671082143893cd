package unnamed;

import mobi.gartator.ui.dashboard.DashboardFragment;
import mobi.gartator.ui.dashboard.priceinfo.PriceInfoFragment;

/**
 * Ties the price info pages to their dashboard, which opens orders at a tapped ladder price.
 */
public final class DashboardPriceListener implements PriceInfoFragment.PriceInfoListener {
    public final DashboardFragment dashboardFragment;

    public DashboardPriceListener(DashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }
}
