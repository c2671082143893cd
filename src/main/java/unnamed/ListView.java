/*
 * Callbacks through which the chart interactor pushes tickers, candles, selection, legend and axis
 * changes, loading, empty and error states, indicator settings and list item updates to the price
 * chart. Every method is abstract except showNoData, which forwards to onNoData.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

/**
 * The price chart, as its interactor (OrderPresenter) reports to it.
 */
public interface ListView extends BaseInteractorOutput {

    void showTickers(List<ChartData> chartData, long interval);

    void onLoadingChanged(Boolean isLoading);

    void onCandlesLoaded(List<Integer> types, List<? extends ResultItem> data);

    void onSelectionMoved(List<ChartData> chartData, int first, int last);

    void onItemClicked(ChartData chartData, int index);

    void onLegendSelected(Pair<String, Integer> result);

    void onItemSelected(int position);

    void onNoData();

    /** The loaded candles are empty (OrderListConsumer's name for onNoData). */
    default void showNoData() { onNoData(); }

    void onEmpty();

    void onLoadFailed(Throwable e);

    void onComplete(Throwable e);

    void onAxisSelected(int port);

    void onRefresh();

    void onRangeChanged(ChartSettings ranges);

    void onUpdateError(MacdConfigData data);

    void onChartError(StochRsiConfigData data);

    void onChartFailedRetry();

    void notifyItemChanged(int position);

    /**
     * Unlike notifyItemChanged, which carries only a position, both insert callbacks also pass the
     * new chart entries.
     */
    void notifyItemInserted(ChartData chartData, int position);

    void notifyItemRangeInserted(List<ChartData> chartData, int start, int end);
}
