/*
 * Emits the MACD settings stored under macd_config_data, read at subscribe time. When none are
 * stored, it emits a default with fast period 12, slow period 26 and signal period 9. That default
 * is only emitted and is not written back to the store.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class MacdConfigSource implements SingleOnSubscribe {
    public final AppComponent preferences;

    @Override
    public final void subscribe(SingleEmitter mc) {
        MacdConfigData config = this.preferences.store.get("macd_config_data", MacdConfigData.class);
        if (config == null) {
            MacdConfigData.Builder builder = new MacdConfigData.Builder();
            builder.fastPeriod = 12;
            builder.slowPeriod = 26;
            builder.signalPeriod = 9;
            config = new MacdConfigData(builder);
        }
        mc.onSuccess(config);
    }

    public MacdConfigSource(AppComponent preferences) {
        this.preferences = preferences;
    }
}
