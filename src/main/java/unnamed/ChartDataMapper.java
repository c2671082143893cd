/*
 * An RxJava mapping function that extracts the ticker from incoming ChartData and builds chart
 * points from its ticker array, using a timestamp fixed at construction.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Function;

public final class ChartDataMapper implements Function {
	public final ChartProcessor processor;
	public final long timestamp;

	public final Object apply(Object obj) {
		ChartProcessor chartProcessor = this.processor;
		long j = this.timestamp;
		ChartData chartData = (ChartData) obj;
		Objects.requireNonNull(chartProcessor);
		TickerResult ticker = chartProcessor.extractTicker(chartData.chartData);
		// The same captured timestamp is passed for every item this mapper handles.
		return chartProcessor.buildPoints(ticker.mTickerArray, j);
	}

	public ChartDataMapper(ChartProcessor chartProcessor, long j) {
		this.processor = chartProcessor;
		this.timestamp = j;
	}
}
