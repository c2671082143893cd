package mobi.gartator.ui.dashboard.depthchart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartator.liquid.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.ui.dashboard.DashboardBaseFragment;
import mobi.gartator.widgets.chart.depthchart.DepthChartLayout;

import unnamed.Product;
import unnamed.ResponseTransformer;

/**
 * The depth chart page of the market dashboard: the selected market's price levels (GET
 * products/{identifier}/price_levels) drawn as cumulative buy and sell depth.
 */
public class DepthChartFragment extends DashboardBaseFragment {
    public DepthChartLayout depthChartLayout;
    public Disposable loadDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_depth_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        depthChartLayout = view.findViewById(R.id.depth_chart_layout);
        loadData();
    }

    /**
     * Loads the price levels again; a load still running is dropped first.
     */
    @Override
    public void loadData() {
        Product product = getSelectedMarket();
        if (product == null || depthChartLayout == null || component == null) {
            return;
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = component.appComponent.getApiService2().getDetailById(product.id)
                .compose(ResponseTransformer.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(depthChartLayout::setChartData, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        depthChartLayout = null;
        super.onDestroyView();
    }
}
