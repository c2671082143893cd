/*
 * Reads the margin_trade_setting object from the store at subscription time, so each subscription
 * sees the current stored value.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored margin trading settings; nothing when none are stored.
 */
public final class MarginSettingSource implements MaybeOnSubscribe<TradingConfig> {
    public final AppComponent settings;

    public MarginSettingSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<TradingConfig> emitter) {
        TradingConfig value = settings.store.getObject("margin_trade_setting", TradingConfig.class);
        // An absent setting completes the Maybe empty instead of failing, because a Maybe cannot
        // emit null.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
