/*
 * Reads secure preferences on each subscription, so a currency stored later is seen by the next
 * subscriber.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The PnL chart currency; nothing when none is set.
 */
public final class ChartPnlCurrencySource implements MaybeOnSubscribe<String> {
    public final AppComponent settings;

    public ChartPnlCurrencySource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<String> emitter) {
        String value = settings.store.securePrefs.getString("chart_pnl_currency", null);
        // An empty stored string is still emitted; only a missing key completes empty.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
