/*
 * Emits one Config, either the one stored under the bollinger band config key in the repository's
 * Gson store or, when nothing is stored, one built from the default band range.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class BollingerBandConfigSingle implements SingleOnSubscribe {
    public final AppComponent repository;

    public BollingerBandConfigSingle(AppComponent repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(SingleEmitter token) {
        Config loaded = this.repository.gsonConfig.getObject("bollinger_band_config_data", Config.class);
        if (loaded == null) {
            // Nothing stored yet: build the config from the default band range
            Config.ConfigBuilder builder = new Config.ConfigBuilder();
            // Index 0 gives the minimum and index 1 the maximum, so the default array needs at
            // least two elements.
            int[] range = AppComponent.bandDefaults;
            builder.minValue = range[0];
            builder.maxValue = range[1];
            loaded = new Config(builder);
        }
        token.onSuccess(loaded);
    }
}
