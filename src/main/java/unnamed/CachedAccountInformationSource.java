/*
 * Looks up fundingCurrency in the cache's ordersById map at subscription time, so the result
 * reflects the cache at that moment rather than at construction.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The account of the currency held in memory; nothing when none is.
 */
public final class CachedAccountInformationSource implements MaybeOnSubscribe<Account> {
    public final RemoteConfigManager cache;
    public final String fundingCurrency;

    public CachedAccountInformationSource(RemoteConfigManager cache, String fundingCurrency) {
        this.cache = cache;
        this.fundingCurrency = fundingCurrency;
    }

    @Override
    public void subscribe(MaybeEmitter<Account> emitter) {
        Account value = cache.ordersById == null ? null : cache.ordersById.get(fundingCurrency);
        // A missing map or key completes without a value instead of failing.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
