/*
 * Reads the RSI settings from the store under "rsi_config_data" and emits them, or a fresh
 * RsiConfigData when nothing is stored, so subscribers get a non-null config.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The RSI settings; the defaults when none are stored.
 */
public final class RsiConfigSource implements SingleOnSubscribe<RsiConfigData> {
    public final AppComponent settings;

    public RsiConfigSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<RsiConfigData> emitter) {
        RsiConfigData config = settings.store.getObject("rsi_config_data", RsiConfigData.class);
        emitter.onSuccess(config != null ? config : new RsiConfigData());
    }
}
