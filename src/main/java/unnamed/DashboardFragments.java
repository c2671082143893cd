/*
 * Builds, at construction, one fragment for each dashboard panel: market detail, chart, price
 * info, live orders and position. Each comes from DashboardBaseFragment.newInstance with the same
 * Product and is cast to its own class. Callers read the fields directly, except the position
 * fragment, which also has a checked getter.
 */
package unnamed;

import android.content.res.Resources;

import mobi.gartator.ui.dashboard.DashboardBaseFragment;
import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.ui.dashboard.liveorder.LiveOrdersFragment;
import mobi.gartator.ui.dashboard.marketdetail.MarketDetailFragment;
import mobi.gartator.ui.dashboard.position.DashboardPositionFragment;
import mobi.gartator.ui.dashboard.priceinfo.PriceInfoFragment;

/**
 * Container class to easily centralize fragments in dashboard tab
 */
public class DashboardFragments {

    // fragment instances
    public final PriceInfoFragment priceInfoFragment;
    public final LiveOrdersFragment liveOrdersFragment;
    /**
     * marketDetailFragment and chartFragment are not final, so they can be reassigned after
     * construction; the other three stay fixed.
     */
    public MarketDetailFragment marketDetailFragment;
    public DashboardChartFragment chartFragment;
    public final DashboardPositionFragment positionFragment;

    public DashboardFragments(Product product) {
        marketDetailFragment =
                (MarketDetailFragment) DashboardBaseFragment.newInstance(product, MarketDetailFragment.class);
        chartFragment =
                (DashboardChartFragment) DashboardBaseFragment.newInstance(product, DashboardChartFragment.class);
        priceInfoFragment =
                (PriceInfoFragment) DashboardBaseFragment.newInstance(product, PriceInfoFragment.class);
        liveOrdersFragment =
                (LiveOrdersFragment) DashboardBaseFragment.newInstance(product, LiveOrdersFragment.class);
        positionFragment =
                (DashboardPositionFragment) DashboardBaseFragment.newInstance(product, DashboardPositionFragment.class);
    }

    /**
     * Throws Resources.NotFoundException instead of returning null when the position fragment is
     * null.
     */
    public DashboardPositionFragment getPositionFragment() {
        if (positionFragment == null) {
            throw new Resources.NotFoundException();
        }

        return positionFragment;
    }
}
