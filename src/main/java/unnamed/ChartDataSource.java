/*
 * Chart repository that forwards chart and index chart requests to the chart API service, passing
 * the id and a query map holding only the requested resolution.
 */
package unnamed;

import io.reactivex.Single;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mobi.gartator.data.remote.api.ApiChartService;

public class ChartDataSource implements ChartRepository {
    public ApiChartService chartService;

    public ChartDataSource(Context context, ApiChartService chartService) {
        this.chartService = chartService;
    }

    @Override
    public Single<ChartData> fetchChartData(String id, String resolution) {
        // Each call builds its own map, so concurrent requests never share or overwrite each
        // other's resolution entry.
        Map hashMap = new HashMap();
        hashMap.put("resolution", resolution);
        return this.chartService.getChartData(id, hashMap);
    }

    @Override
    public Single<ChartData> fetchIndexChartData(String id, String resolution) {
        Map hashMap = new HashMap();
        hashMap.put("resolution", resolution);
        return this.chartService.getIndexChartData(id, hashMap);
    }
}
