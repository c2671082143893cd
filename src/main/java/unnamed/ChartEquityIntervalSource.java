/*
 * Reads the equity interval stored as text in secure preferences each time it is subscribed, and
 * emits it as an Integer.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The equity chart interval; nothing when none is stored.
 */
public final class ChartEquityIntervalSource implements MaybeOnSubscribe<Integer> {
    public final AppComponent settings;

    public ChartEquityIntervalSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<Integer> emitter) {
        String stored = settings.store.securePrefs.getString("chart_equity_interval", null);
        Integer value = null;
        if (stored != null) {
            try {
                value = Integer.valueOf(stored);
            } catch (NumberFormatException e) {
                value = null;
            }
        }
        // A missing key or text that is not a whole number, such as "abc", ends the Maybe with
        // onComplete rather than an error.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
