/*
 * Maybe source that reads the accounts saved under account_data_key in the settings store. The
 * store is read on each subscription, so every subscriber sees the current saved value.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored accounts; nothing when none are stored.
 */
public final class AccountDataSource implements MaybeOnSubscribe<AccountsResponse> {
    public final AppComponent settings;

    public AccountDataSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<AccountsResponse> emitter) {
        AccountsResponse value = settings.store.getObject("account_data_key", AccountsResponse.class);
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
