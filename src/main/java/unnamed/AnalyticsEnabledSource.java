/*
 * Single source that reads the "enable_gg_analytics" flag from the app's secure preferences and
 * emits it once per subscription.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether analytics is on; off unless turned on.
 */
public final class AnalyticsEnabledSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public AnalyticsEnabledSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // A missing key yields false. The read happens at subscribe time, so a later change is
        // seen only by the next subscription.
        emitter.onSuccess(settings.store.securePrefs.getBoolean("enable_gg_analytics", false));
    }
}
