/*
 * Presenter for the dashboard price chart. It drives a DashboardChartView from an OrderPresenter
 * host, registering itself as that host's view and receiving the host's list callbacks. setMarket
 * stores the product, opens its live price channels and asks the host for the order book through
 * onAxisSelected. showTickers numbers and draws the candles, then opens the live ticker channels
 * for that interval, and each subscription joins the host's disposables. lastTicker holds the
 * chart settings and must be non-null before reloadChart, showTickers, onChartFailedRetry or the
 * selection callbacks run, because they read it without a check.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DashboardChartPresenter extends BasePresenter<DashboardChartView, OrderPresenter> implements ListView {
    /**
     * Current chart settings; onRangeChanged replaces the object and reloadChart changes its
     * interval in place.
     */
    public ChartSettings lastTicker;

    /**
     * Null until setMarket; reloadChart and subscribeProductStreams do nothing while it is null,
     * and showTickers then opens no live channel.
     */
    public Product product;

    /**
     * The y axis display style of an axis choice (see onAxisSelected).
     */
    public static final String AXIS_DISPLAY_STYLE = "max";

    public DashboardChartPresenter(Context context, OrderPresenter host) {
        this.context = context;
        this.interactor = host;
        // Makes the host call back into this presenter's ListView methods below.
        this.interactor.view = this;
    }

    /**
     * On attach the chart follows the stored chart-haptic setting.
     */
    @Override
    public void attachView(DashboardChartView mvpView) {
        super.attachView(mvpView);
        // The cast requires the host's data manager to be an AccountDataRepository; any other kind
        // throws ClassCastException here.
        AccountDataRepository repository = (AccountDataRepository) interactor.dataManager;
        // The haptic setting is read on an IO thread and applied on the main thread; an error on
        // this stream goes to RxJavaPlugins as missing error handling, not to the view.
        Disposable disposable = repository.userSession.observeChartHaptic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HapticEnabledConsumer<>(this), Functions.ON_ERROR_MISSING);
        interactor.disposables.add(disposable);
    }

    /**
     * Switches the chart to a new interval: it stops the price streams, shows progress, stores the
     * interval in lastTicker, asks the host for candles and shows the interval. For example,
     * reloadChart(3600) ends with showInterval(3600). It needs lastTicker to be non-null whenever
     * a product is set.
     */
    public void reloadChart(long interval) {
        if (product != null) {
            interactor.unsubscribePrices();
            view.showLoading();
            lastTicker.setInterval(interval);
            interactor.loadChart(product, interval);
            view.showInterval(interval);
        }
    }

    /**
     * Shows the product's chart at its price precision with the settings saved for it (chart
     * type, interval, overlays, indicator, scale) and its option menus, and follows its live
     * channels.
     */
    public void setMarket(Product product) {
        this.product = product;
        // The chart's option menus; the index price overlay only for a perpetual product.
        view.setEnabled(product.isPerpetual());
        subscribeProductStreams();
        // The product's quoted precision becomes the axis choice, which also asks the host for
        // this product's order book.
        onAxisSelected(product.quotedPrecision);
    }

    /** Saves the settings under the key that loadOrderBook reads them back with: the user's id and the pair. */
    public void saveChartSettings(ChartSettings settings, String productCode) {
        AccountDataRepository repository = (AccountDataRepository) interactor.dataManager;
        UserInfo user = repository.apiClient.userInfo;
        // Example key: user id 42 and product code ETHBTC give "42_ETHBTC", so each user keeps
        // separate settings per pair.
        repository.userSession.saveChartSetting(settings, String.format("%s_%s", user != null ? String.valueOf(user.id) : "", productCode));
    }

    /**
     * Stops the product's live price streams.
     */
    public void unsubscribeProduct() {
        interactor.unsubscribePrices();
    }

    /**
     * Opens the product's live price channel and, for a perpetual product, its index channel. Each
     * key and disposable is stored on the host's fields and also added to the host's disposables.
     * Both channels are identified to the data manager by the host's toString().
     */
    public void subscribeProductStreams() {
        FlowableInternalHelper.RequestMax max = FlowableInternalHelper.RequestMax.INSTANCE;
        OrderPresenter host = this.interactor;
        Product product = this.product;
        if (product != null) {
            // Example: pair code "BTCUSD" with id 5 gives "product_cash_btcusd_5"; Locale.ROOT
            // keeps the lowercasing the same on every device language, for example with no dotless
            // i under a Turkish locale.
            interactor.priceKey = String.format("product_cash_%s_%s", product.currencyPairCode.toLowerCase(Locale.ROOT), Integer.toString(product.id));
            // RequestMax lets the channel emit without a bound, and errors are only printed to the
            // log.
            Disposable disposable = interactor.priceDisposable = interactor.dataManager
                    .subscribeChannel(interactor.toString(), interactor.priceKey, Product.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProductCashConsumer(host), Throwable::printStackTrace, Functions.EMPTY_ACTION, max);
            interactor.disposables.add(disposable);
        }
        // the index channel exists only for perpetual products
        OrderPresenter indexHost = this.interactor;
        Product indexProduct = this.product;
        if (indexProduct != null && indexProduct.isPerpetual()) {
            // Example: "BTCUSD" gives "product_btcusd_perpetual_index"; LatestIndexConsumer writes
            // each index price into the newest candle.
            interactor.buyPriceKey = String.format("product_%s_perpetual_index", indexProduct.currencyPairCode.toLowerCase(Locale.ROOT));
            Disposable indexDisposable = interactor.buyPriceDisposable = interactor.dataManager
                    .subscribeChannel(interactor.toString(), interactor.buyPriceKey, Product.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LatestIndexConsumer(indexHost), Throwable::printStackTrace, Functions.EMPTY_ACTION, max);
            interactor.disposables.add(indexDisposable);
        }
    }

    /**
     * The interval of the candles shown, for the live updates below.
     */
    public long shownInterval;

    /**
     * Live ticker updates (TickerUpdateConsumer) changed the last candle, added one, or added a
     * range: the chart is redrawn from the interactor's tickers.
     */
    public void notifyItemChanged(int index) {
        redrawTickers();
    }

    public void notifyItemInserted(ChartData ticker, int index) {
        redrawTickers();
    }

    public void notifyItemRangeInserted(List<ChartData> tickers, int start, int end) {
        redrawTickers();
    }

    /**
     * Redraws from the host's whole ticker list at the interval last passed to showTickers, and is
     * skipped while the view or the host is null.
     */
    private void redrawTickers() {
        if (view != null && interactor != null) {
            view.showTrades(interactor.tickers, shownInterval);
        }
    }

    @Override
    public void showTickers(List<ChartData> chartData, long interval) {
        // Stored first so that live ticker updates redraw at this interval.
        shownInterval = interval;
        view.hideRetry();
        view.showChartData(lastTicker);
        // number the candles in list order
        Iterator<ChartData> iterator = chartData.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // Indexes restart at 0 on every call, so three candles get 0, 1 and 2 in list order.
            iterator.next().index = index;
            index++;
        }
        view.showTrades(chartData, interval);
        view.setLastUpdated(interval);
        view.showPosition(lastTicker.getMainChartType());
        view.showIndicatorSelection(lastTicker.getIndicator());
        // After the candles are drawn, the host is asked for the saved indicator's data and,
        // below, for the saved overlay's trades.
        interactor.onActionRequested(lastTicker.getIndicator());
        view.showTimeframe(lastTicker.getOverlaySetting());
        interactor.loadTrades(lastTicker.getOverlaySetting());

        OrderPresenter host = this.interactor;
        Product product = this.product;
        FlowableInternalHelper.RequestMax max = FlowableInternalHelper.RequestMax.INSTANCE;
        if (product != null) {
            // Example: product id 5 at interval 60 gives "product_5_resolution_60_tickers".
            // Messages arrive as strings, ChartTickerMapper maps them, and TickerUpdateConsumer
            // applies them for this interval.
            interactor.tradeKey = String.format("product_%s_resolution_%s_tickers", Integer.valueOf(product.id), Long.valueOf(interval));
            Disposable disposable = interactor.tradeDisposable = interactor.dataManager
                    .subscribeChannel(interactor.toString(), interactor.tradeKey, String.class)
                    .map(new ChartTickerMapper(host))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TickerUpdateConsumer(host, interval), Throwable::printStackTrace, Functions.EMPTY_ACTION, max);
            interactor.disposables.add(disposable);
        }
        // A perpetual product gets a second subscription built from the same key pattern. It is
        // mapped by IndexTickerMapper and consumed by IndexTickerConsumer, and its key and
        // disposable are kept in the host's sell-price fields.
        if (product != null && product.isPerpetual()) {
            interactor.sellPriceKey = String.format("product_%s_resolution_%s_tickers", Integer.valueOf(product.id), Long.valueOf(interval));
            Disposable disposable = interactor.sellPriceDisposable = interactor.dataManager
                    .subscribeChannel(interactor.toString(), interactor.sellPriceKey, String.class)
                    .map(new IndexTickerMapper(host))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IndexTickerConsumer(host), Throwable::printStackTrace, Functions.EMPTY_ACTION, max);
            interactor.disposables.add(disposable);
        }
    }

    @Override
    public void onLoadingChanged(Boolean isLoading) {
        // The progress shows while loading; refreshChart hides it.
        if (Boolean.TRUE.equals(isLoading)) {
            view.showLoading();
        } else {
            view.refreshChart();
        }
    }

    @Override
    public void onCandlesLoaded(List<Integer> types, List<? extends ResultItem> data) {
        view.setIndicators(types, data);
        view.refreshChart();
        view.resetChart();
    }

    @Override
    public void onSelectionMoved(List<ChartData> chartData, int first, int last) {
        interactor.onActionRequested(lastTicker.getIndicator());
        // The mode is the width of the selected range; for example, first 3 and last 10 give
        // setMode(7).
        view.setMode(last - first);
    }

    @Override
    public void onItemClicked(ChartData chartData, int index) {
        interactor.onActionRequested(lastTicker.getIndicator());
        // A click on candle i sets mode i, after the saved indicator is requested again.
        view.setMode(index);
    }

    @Override
    public void onLegendSelected(Pair<String, Integer> result) {
        view.setSelectedTab(result.second);
        view.showMessageWithCode(result.first, result.second);
    }

    @Override
    public void onItemSelected(int position) {
        // Negative positions are ignored, with no indicator request and no mode change.
        if (position >= 0) {
            interactor.onActionRequested(lastTicker.getIndicator());
            view.setMode(position);
        }
    }

    @Override
    public void onNoData() {
        view.clearChart();
        view.refreshChart();
        view.resetChart();
    }

    @Override
    public void onEmpty() {
        view.refreshChart();
        view.clearSelection();
        // The title says there is no data; the chart keeps its last state.
        view.setTitle(context.getResources().getString(R.string.dashboard_chart_error_no_data_chart));
    }

    @Override
    public void onLoadFailed(Throwable e) {
        view.refreshChart();
        view.clearSelection();
        // The shown text is what AppUtils derives from the throwable for this context.
        view.showMessage(AppUtils.getErrorMessage(context, e));
        view.resetChart();
    }

    @Override
    public void onComplete(Throwable e) {
        view.resetChart();
    }

    @Override
    public void onAxisSelected(int port) {
        // The y axis shows prices with the chosen precision (port), in the "max" display style;
        // the view gets it as a legend selection.
        onLegendSelected(Pair.create(AXIS_DISPLAY_STYLE, port));
        // The order book reload is not held back by the axis choice.
        this.interactor.loadOrderBook(this.product);
    }

    @Override
    public void onRefresh() {
        interactor.loadOrderBook(product);
    }

    @Override
    public void onSessionStateChanged(boolean isActive) {
        // Acts only when the session becomes active and settings exist: it reopens the price
        // streams and reloads the candles at the stored interval. A false value does nothing.
        if (isActive && lastTicker != null) {
            subscribeProductStreams();
            reloadChart(lastTicker.getInterval());
        }
    }

    @Override
    public void onRangeChanged(ChartSettings ranges) {
        // Adopts the new settings and loads candles for their interval; unlike reloadChart, it
        // neither stops the price streams nor checks that a product is set.
        long interval = ranges.getInterval();
        lastTicker = ranges;
        interactor.loadChart(product, interval);
    }

    @Override
    public void onUpdateError(MacdConfigData data) {
        // The settings go to the view under code 1001; onChartError below uses 1003 in the same
        // way.
        view.updatePositionMetrics(1001, data);
        view.refreshChart();
        view.hideEmpty();
    }

    @Override
    public void onChartError(StochRsiConfigData data) {
        view.updatePositionMetrics(1003, data);
        view.refreshChart();
        view.hideEmpty();
    }

    @Override
    public void onChartFailedRetry() {
        // Only the indicator codes 1002 and 1004 are passed back to the view, so any other code
        // leaves the view's indicator unchanged; the empty state is hidden in every case.
        if (lastTicker.getIndicator() == 1002) {
            view.setIndicator(1002);
        } else if (lastTicker.getIndicator() == 1004) {
            view.setIndicator(1004);
        }

        view.hideEmpty();
    }
}
