package mobi.gartator.ui.dashboard.depthchart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartator.liquid.R;

import mobi.gartator.ui.dashboard.DashboardBaseFragment;
import mobi.gartator.widgets.chart.depthchart.DepthChartLayout;

import unnamed.AppDependencies;
import unnamed.PriceLadderCalculator;
import unnamed.PriceLadderPresenter;
import unnamed.DepthChartInteractor;
import unnamed.PriceLevelsConfig;
import unnamed.Product;
import unnamed.DepthChartScreenView;

/**
 * The depth chart page of the market dashboard: the selected market's price levels (GET
 * products/{identifier}/price_levels, then the live "price_ladders_cash_<pair>_buy/_sell"
 * channels) drawn as cumulative buy and sell depth, redrawn every second by the presenter
 * (PriceLadderPresenter, with DepthChartInteractor as its interactor).
 */
public class DepthChartFragment extends DashboardBaseFragment implements DepthChartScreenView {
    public DepthChartLayout depthChartLayout;
    public PriceLadderPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter for each view: detachView drops the presenter's interactor.
        AppDependencies app = component.appComponent;
        DepthChartInteractor interactor = new DepthChartInteractor(new PriceLadderCalculator(app.getApiService2(),
                app.getLocalService(), app.getRemoteConfigManager(), app.getRealtimeSocketManager()));
        presenter = new PriceLadderPresenter(getContext(), interactor);
        presenter.sessionMonitor = app.getAppConfig();
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_depth_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        depthChartLayout = view.findViewById(R.id.depth_chart_layout);
        loadData();
    }

    /**
     * Loads the selected market's ladder again (and follows its live sides).
     */
    @Override
    public void loadData() {
        Product product = getSelectedMarket();
        if (product == null || presenter == null || presenter.interactor == null) {
            return;
        }
        presenter.currentMarket = product;
        presenter.interactor.loadPriceLadder(product);
    }

    @Override
    public void onDestroyView() {
        // Stops the periodic redraw and the live sides before the view goes.
        if (presenter.refreshHandler != null) {
            presenter.refreshHandler.removeCallbacks(presenter.refreshTask);
        }
        DepthChartInteractor interactor = presenter.interactor;
        if (interactor.buyChannel != null) {
            interactor.dataManager.unsubscribe(interactor.toString(), interactor.buyChannel, interactor.buySubscription);
        }
        if (interactor.sellChannel != null) {
            interactor.dataManager.unsubscribe(interactor.toString(), interactor.sellChannel, interactor.sellSubscription);
        }
        interactor.dispose();
        presenter.detachView();
        depthChartLayout = null;
        super.onDestroyView();
    }

    @Override
    public void showPriceLadder(PriceLevelsConfig priceLevels) {
        if (depthChartLayout != null) {
            depthChartLayout.setChartData(priceLevels);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (depthChartLayout != null) {
            depthChartLayout.setEnabled(enabled);
        }
    }

    @Override
    public void hideError() {
        // The chart has no error display: the last drawn depth stays.
    }
}
