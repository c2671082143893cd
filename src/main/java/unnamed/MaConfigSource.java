/*
 * Rx Single source that reads the stored MA settings on each subscription and emits them, so
 * subscribers never receive null.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The MA indicator settings; the defaults when none are stored.
 */
public final class MaConfigSource implements SingleOnSubscribe<MaConfigData> {
    public final AppComponent settings;

    public MaConfigSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<MaConfigData> emitter) {
        MaConfigData config = settings.store.getObject("ma_config_data", MaConfigData.class);
        // When the store returns null, a new MaConfigData with default fields is emitted instead.
        emitter.onSuccess(config != null ? config : new MaConfigData());
    }
}
