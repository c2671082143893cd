/*
 * Reads the saved Stoch RSI config from the store on each subscription and emits it; when none is
 * stored, it emits a new config built with period 14 and the builder's other defaults.
 */
package unnamed;

import io.reactivex.SingleEmitter;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class StochRsiConfigSource implements SingleOnSubscribe {

    public final AppComponent provider;


    @Override
    public final void subscribe(SingleEmitter emitter) {
        StochRsiConfigData config = this.provider.store.getObject("stoch_rsi_config_data",
                StochRsiConfigData.class);
        if (config == null) {
            StochRsiConfigData.Builder builder = new StochRsiConfigData.Builder();
            builder.period = 14;
            config = new StochRsiConfigData(builder);
        }

        emitter.onSuccess(config);
    }

    public StochRsiConfigSource(AppComponent provider) {
        this.provider = provider;
    }
}
