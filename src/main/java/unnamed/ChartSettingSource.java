/*
 * Loads a product's saved chart settings from plain preferences, parses the stored JSON with the
 * store's Gson, and always succeeds with a settings object.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The chart settings saved for the product (plain preferences, "chart_setting_" + code); the
 * defaults when none are saved.
 */
public final class ChartSettingSource implements SingleOnSubscribe<ChartSettings> {
    public final AppComponent settings;
    public final String productCode;
    public final boolean applySameCode;

    public ChartSettingSource(AppComponent settings, String productCode, boolean applySameCode) {
        this.settings = settings;
        this.productCode = productCode;
        this.applySameCode = applySameCode;
    }

    @Override
    public void subscribe(SingleEmitter<ChartSettings> emitter) {
        // For product code "BTCUSD" the key is "chart_setting_BTCUSD"; the default "" means
        // nothing is saved.
        String json = settings.store.plainPrefs.getString(String.format("chart_setting_%s", productCode), "");
        ChartSettings setting = null;
        // If parsing yields null, for example for a JSON null literal, new ChartSettings is used;
        // malformed JSON makes fromJson throw, which ends the Single with an error.
        if (!FormatUtils.isNullOrEmpty(json)) {
            setting = settings.store.gson.fromJson(json, ChartSettings.class);
        }
        emitter.onSuccess(setting != null ? setting : new ChartSettings());
    }
}
