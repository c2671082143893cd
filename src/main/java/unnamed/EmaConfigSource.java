/*
 * Emits an EmaConfig to a Single subscriber, reading it from settings storage under a fixed key on
 * each subscription and falling back to built-in defaults.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class EmaConfigSource implements SingleOnSubscribe<EmaConfig> {
    public final AppComponent settings;

    public EmaConfigSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public final void subscribe(SingleEmitter<EmaConfig> emitter) {
        EmaConfig config = settings.storage.get("ema_config_data", EmaConfig.class);
        // A null read means no config is stored; the default built here is not written back.
        if (config == null) {
            EmaConfig.Builder builder = new EmaConfig.Builder();
            // Defaults are taken by position: index 0 short, 1 medium, 2 long.
            int[] defaults = AppComponent.defaults;
            builder.shortPeriod = defaults[0];
            builder.mediumPeriod = defaults[1];
            builder.longPeriod = defaults[2];
            config = new EmaConfig(builder);
        }
        emitter.onSuccess(config);
    }
}
