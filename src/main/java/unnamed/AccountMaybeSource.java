/*
 * Completes empty when the remote config manager holds no cached accounts and otherwise emits the
 * cached AccountsResponse; the cache is read at each subscription, not at construction.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class AccountMaybeSource implements MaybeOnSubscribe {

    public final RemoteConfigManager presenter;

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        AccountsResponse cachedAccounts = this.presenter.cachedAccounts;
        if (cachedAccounts == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(cachedAccounts);
        }

    }

    public AccountMaybeSource(RemoteConfigManager presenter) {
        this.presenter = presenter;
    }
}
