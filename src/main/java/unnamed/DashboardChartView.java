/*
 * Declares the calls through which DashboardChartPresenter drives the chart: showLoading before a
 * reload, then refreshChart or resetChart once data, empty or failure results arrive.
 */
package unnamed;

import java.util.List;

/**
 * The dashboard chart as its presenter drives it: candles, chart type, interval, overlays and
 * indicators, and the loading, empty and message states.
 */
public interface DashboardChartView extends BaseView {
    void setIndicators(List<Integer> active, List<? extends ResultItem> configs);

    /**
     * The presenter passes type 1001 with MACD config data and 1003 with stochastic RSI config
     * data.
     */
    void updatePositionMetrics(int type, IndicatorConfig result);

    void setIndicator(int indicator);

    void clearSelection();

    void hideRetry();

    void setLastUpdated(long timestamp);

    void showInterval(long interval);

    void setColor(int color);

    void refreshChart();

    void clearChart();

    void showTimeframe(SelectionState keys);

    void showIndicatorSelection(int indicator);

    void refreshMenus();

    /**
     * The presenter passes whether the current product is perpetual.
     */
    void setEnabled(boolean enable);

    void showPosition(int type);

    void hideEmpty();

    void showChartData(ChartSettings chartSettings);

    void showLoading();

    void setTitle(String title);

    void setSelectedTab(int binding);

    void showTrades(List<ChartData> list, long interval);

    void resetChart();

    /**
     * Receives a clicked index, a selected position, or a moved selection's width (last minus
     * first).
     */
    void setMode(int mode);

    void setHapticEnabled(boolean enabled);

    void showMessageWithCode(String method, Integer code);

    void showMessage(String message);
}
