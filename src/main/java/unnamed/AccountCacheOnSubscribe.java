/*
 * Maybe source over the accounts field of the given RemoteConfigManager. The field is read anew on
 * each subscription, so a later subscriber gets whatever is cached at that moment.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The accounts held in the cache; nothing when none are.
 */
public final class AccountCacheOnSubscribe implements MaybeOnSubscribe<AccountsResponse> {
    public final RemoteConfigManager cache;

    public AccountCacheOnSubscribe(RemoteConfigManager cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(MaybeEmitter<AccountsResponse> emitter) {
        AccountsResponse accounts = cache.accounts;
        if (accounts == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(accounts);
        }
    }
}
