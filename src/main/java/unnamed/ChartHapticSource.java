package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the chart vibrates on touch; on unless turned off.
 */
public final class ChartHapticSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public ChartHapticSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("setting_chart_haptic", true));
    }
}
