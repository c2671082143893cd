/*
 * Reads the saved chart equity interval from secure preferences at each subscription, not at
 * construction, and hands it to the Maybe's emitter.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class ChartIntervalSource implements MaybeOnSubscribe {
    public final AppComponent preferences;

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        AppComponent component;
        Integer interval;
        component = preferences;

        interval = Integer.valueOf(component.store.securePrefs.getInt("chart_equity_interval", 0));
        // Both a stored 0 and a missing key (the read defaults to 0) complete the Maybe empty, so
        // subscribers get no interval rather than a zero.
        if (interval == 0) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(interval);
        }
    }

    public ChartIntervalSource(AppComponent preferences) {
        super();
        this.preferences = preferences;
    }
}
