/*
 * Wraps the accounts held in the shared cache as a Maybe. The cache is read when each subscription
 * starts, not when the source is built.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The accounts held in memory; nothing when none are.
 */
public final class AccountsAfterSource implements MaybeOnSubscribe<AccountsResponse> {
    public final RemoteConfigManager cache;

    public AccountsAfterSource(RemoteConfigManager cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(MaybeEmitter<AccountsResponse> emitter) {
        AccountsResponse value = cache.accounts;
        // An empty cache completes without a value rather than failing, so a missing value is not
        // an error.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
