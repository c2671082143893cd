/*
 * Single source that reads the take-profit confirmation flag from secure preferences and emits it.
 * It defaults to true when the key is unset.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class TakeProfitSettingSingle implements SingleOnSubscribe {
    public final AppComponent host;

    public TakeProfitSettingSingle(AppComponent host) {
        this.host = host;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        boolean takeProfitSetting = host.store.securePrefs.getBoolean("setting_confirmation_order_takeprofit", true);
        emitter.onSuccess(takeProfitSetting);
    }
}
