/*
 * Retrofit turns each method into a GET under products/{market_id}, putting marketId into the path
 * and each map entry into the query; the Single emits the parsed ChartData once per subscription.
 */
package mobi.gartator.data.remote.api;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import io.reactivex.Single;
import unnamed.ChartData;

public interface ApiChartService {
    @GET("products/{market_id}/ohlc")
    Single<ChartData> getChartData(@Path("market_id") String marketId,
                                                  @QueryMap Map<String, String> map);

    @GET("products/{market_id}/perpetual_index_chart")
    Single<ChartData> getIndexChartData(@Path("market_id") String marketId,
                                                       @QueryMap Map<String, String> map);
}
