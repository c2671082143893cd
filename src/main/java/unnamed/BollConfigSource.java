/*
 * Reads the stored BOLL settings under "boll_config_data" each time it is subscribed, so later
 * edits are picked up by the next subscriber.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The BOLL indicator settings; the defaults when none are stored.
 */
public final class BollConfigSource implements SingleOnSubscribe<BollConfigData> {
    public final AppComponent settings;

    public BollConfigSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<BollConfigData> emitter) {
        BollConfigData config = settings.store.getObject("boll_config_data", BollConfigData.class);
        // A missing entry still ends in success, with a new default BollConfigData rather than an
        // error or empty result.
        emitter.onSuccess(config != null ? config : new BollConfigData());
    }
}
