/*
 * Reads the stored PnL interval from secure preferences on each subscription and always succeeds,
 * since getInt falls back to 0 for a missing key.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The PnL chart interval; 0 when none is stored.
 */
public final class ChartPnlIntervalSource implements SingleOnSubscribe<Integer> {
    public final AppComponent settings;

    public ChartPnlIntervalSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Integer> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getInt("chart_pnl_interval", 0));
    }
}
