/*
 * A Single source that reads the KDJ settings from the app store under the "kdj_config_data" key
 * and emits them.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The KDJ indicator settings; the defaults when none are stored.
 */
public final class KdjConfigSource implements SingleOnSubscribe<KdjConfigData> {
    public final AppComponent settings;

    public KdjConfigSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<KdjConfigData> emitter) {
        KdjConfigData config = settings.store.getObject("kdj_config_data", KdjConfigData.class);
        // A missing entry yields a newly constructed KdjConfigData, so subscribers never receive
        // null.
        emitter.onSuccess(config != null ? config : new KdjConfigData());
    }
}
