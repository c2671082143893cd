/*
 * Base for dashboard fragments that carry the selected market in their arguments.
 */
package mobi.gartator.ui.dashboard;

import android.os.Bundle;

import mobi.gartator.ui.base.BaseRefreshFragment;

import unnamed.Product;

public abstract class DashboardBaseFragment extends BaseRefreshFragment {
    public static DashboardBaseFragment newInstance(Product selectedMarket, Class fragmentClass) {
        try {
            // Needs a public no-argument constructor; if instantiation fails the stack trace is
            // printed and null returned, while a class that is not a DashboardBaseFragment throws
            // ClassCastException.
            DashboardBaseFragment fragment = (DashboardBaseFragment) fragmentClass.newInstance();
            Bundle args = new Bundle();
            args.putParcelable("selected_market", selectedMarket);
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getScreenName(Product product) {
        // Market type 2 maps to infinity, 1 to margin, anything else to spot; a null product gives
        // an empty string.
        return null == product ? "" : 2 == product.getMarketType() ? "dashboard_infinity_000" : 1 == product.getMarketType() ? "dashboard_margin_000" : "dashboard_spot_000";
    }

    public Product getSelectedMarket() {
        return getArguments() != null ? (Product) getArguments().getParcelable("selected_market") : null;
    }
}
