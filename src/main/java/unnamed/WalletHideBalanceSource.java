/*
 * Emits, once per subscription, the wallet_hide_balance flag from the secure preferences, falling
 * back to false when it was never stored.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the wallet hides its balances.
 */
public final class WalletHideBalanceSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public WalletHideBalanceSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // The preference is read again on each subscribe, so a later change shows on the next
        // subscription.
        emitter.onSuccess(settings.store.securePrefs.getBoolean("wallet_hide_balance", false));
    }
}
