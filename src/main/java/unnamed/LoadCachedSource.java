/*
 * Maybe source over the in-memory exchange rate cache held by the RemoteConfigManager: it emits
 * the cache when it is still valid for cacheTime and not empty, and completes empty otherwise.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class LoadCachedSource implements MaybeOnSubscribe {

    public final RemoteConfigManager appDataService;

    public final Long cacheTime;

    public LoadCachedSource(RemoteConfigManager appDataService, Long cacheTime) {

        this.appDataService = appDataService;

        this.cacheTime = cacheTime;
    }

    @Override
    public final void subscribe(MaybeEmitter maybeEmitter) {
        RemoteConfigManager appDataService = this.appDataService;

        Long cacheTime = this.cacheTime;
        ExchangeRateCache userCache = appDataService.userCache;

        // No cache means empty completion, so a caller can fall back to loading fresh data.
        if (userCache == null) {
            maybeEmitter.onComplete();
        } else if (!userCache.isCacheValid(cacheTime) || appDataService.userCache.getExchangeRateMap().isEmpty()) {
            appDataService.userCache = null;

            maybeEmitter.onComplete();
        } else {
            ExchangeRateCache cachedUserCache = appDataService.userCache;

            maybeEmitter.onSuccess(cachedUserCache);
        }
    }
}
