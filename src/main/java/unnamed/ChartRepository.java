package unnamed;

import io.reactivex.Single;

/**
 * Price chart data of a product and of its index.
 */
public interface ChartRepository {

    Single<ChartData> fetchChartData(String id, String resolution);

    Single<ChartData> fetchIndexChartData(String id, String resolution);
}
