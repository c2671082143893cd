/*
 * Declares the operations a chart screen implements so other code can drive it: choosing a
 * timeframe, drawing candles, trades and indicators, switching loading and empty states, and
 * showing messages.
 */
package unnamed;

import java.util.List;

/**
 * An interface to show up chart fragment, provide display and functionalities
 *
 */
public interface ChartView2 extends BaseView {

    void showTimeframe(SelectionState state);
    void setTitle(String title);
    void showChartData(ChartSettings settings);
    void refreshChart();
    void clearChart();
    void setColor(int color);
    void resetChart();
    void setMode(int mode);
    void setLastUpdated(long updateTime);
    void setPosition(int position);
    void showPosition(int newPosition);
    /**
     * Candles arrive together with the time of their last update.
     */
    void showTrades(List<ChartData> candles, long lastUpdate);
    void setSelectedTab(int tab);
    void setCount(int count);
    void setTimestamp(long timestamp);
    void setEnabled(boolean enabled);
    void clearSelection();
    void showLoading();
    void showEmpty();
    void showMessageWithCode(String message, Integer code);
    void setLoading(boolean visible);
    void hideEmpty();
    void hideLoading();

    /**
     * Takes the indicator configs together with their computed results; the result list accepts
     * any subtype of ResultItem.
     */
    void showIndicators(List<Integer> configs, List<? extends ResultItem> data);
    void updateIndicator(int position, IndicatorConfig config);

    void showMessage(String content);
}
