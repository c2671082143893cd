/*
 * Routes a data fetcher's success or failure back to the SourceGenerator that started it, tied to
 * one LoadData. Both callbacks first check that the generator's current loadData is still this
 * exact instance, so results from a replaced or cleared load are dropped. A failure goes to the
 * generator's callback with its original key; ready data is either parked for caching with a
 * reschedule, or handed on directly.
 */
package unnamed;

public class FetchCallbackAdapter implements DataFetcher.DataCallback<Object> {
    public final ModelLoader.LoadData loadInfo;
    public final SourceGenerator tracker;

    public FetchCallbackAdapter(SourceGenerator sourceGenerator, ModelLoader.LoadData loadData) {
        this.tracker = sourceGenerator;
        this.loadInfo = loadData;
    }

    @Override
    public void onLoadFailed(Exception exc) {
        SourceGenerator responseTracker = this.tracker;
        ModelLoader.LoadData loadData = this.loadInfo;
        if (responseTracker.loadData != null && responseTracker.loadData == loadData) {
            DataFetcherGenerator.FetcherReadyCallback listener = responseTracker.cb;
            DataCacheKey dataCacheKey = responseTracker.originalKey;
            DataFetcher dataFetcher = loadData.fetcher;
            listener.onDataFetcherFailed(dataCacheKey, exc, dataFetcher, dataFetcher.getDataSource());
        }
    }

    @Override
    public void onDataReady(Object obj) {
        SourceGenerator responseTracker = this.tracker;
        ModelLoader.LoadData loadData = this.loadInfo;
        if (responseTracker.loadData != null && responseTracker.loadData == loadData) {
            DiskCacheStrategy diskCacheStrategy = responseTracker.helper.diskCacheStrategy;
            DataFetcher dataFetcher = loadData.fetcher;
            // Non-null data from a source the disk strategy can cache is stored in dataToCache and
            // the work rescheduled; null data or an uncacheable source goes straight to
            // onDataFetcherReady.
            if (obj != null && diskCacheStrategy.isDataCacheable(dataFetcher.getDataSource())) {
                responseTracker.dataToCache = obj;
                responseTracker.cb.reschedule();
                return;
            }
            responseTracker.cb.onDataFetcherReady(loadData.sourceKey, obj, dataFetcher, dataFetcher.getDataSource(), responseTracker.originalKey);
        }
    }
}
