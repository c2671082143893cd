/*
 * Copies the user's app settings out of the secure preferences into one AppSettings object, with
 * nested confirmation, tutorial and chart groups, and stores it as a single JSON string in the
 * plain preferences. The work runs inside subscribe, so nothing is read or written until a
 * subscriber arrives. Each value falls back to a fixed default when its key is missing. Once the
 * string is queued for saving, the CompletableEmitter is completed.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.CompletableEmitter;
import io.reactivex.internal.operators.completable.CompletableCreate;

public final class AppSettingsSaver implements SubscribeAction2 {

    /**
     * Supplies both preference stores: securePrefs is read and plainPrefs is written. It also
     * supplies the Gson instance and the balance setting.
     */
    public final AppComponent dependencies;

    /**
     * Becomes part of the storage key. Suffix "abc" writes liquid.app_setting_abc, so each suffix
     * keeps its own snapshot, and saving again with the same suffix overwrites it.
     */
    public final String settingsSuffix;

    public AppSettingsSaver(AppComponent dependencies, String settingsSuffix) {

        this.dependencies      = dependencies;
        this.settingsSuffix = settingsSuffix;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {

        // Collect the stored preferences into one settings object and save it as JSON under a per-suffix key
        AppSettings settings = new AppSettings();
        // Missing market keys become empty strings, and missing filter types become 0.
        settings.setCurrentMarket(dependencies.store.securePrefs.getString("current_market", ""));
        settings.setCurrentMarginMarket(dependencies.store.securePrefs.getString("current_margin_market", ""));
        settings.setCurrentInfinityMarket(dependencies.store.securePrefs.getString("current_infinity_market", ""));
        settings.setFilterTypeInMarket(dependencies.store.securePrefs.getInt("filter_type_in_market", 0));
        settings.setFilterTypeInFavorites(dependencies.store.securePrefs.getInt("filter_type_in_favorites", 0));
        // The balance setting comes from the dependencies object itself, not from a key read here.
        settings.setBalanceSetting(dependencies.getBalanceSetting());
        settings.setHideAllZeroBalances(dependencies.store.securePrefs.getBoolean("hide_all_zero_balances", false));
        // Defaults when the key is absent: theme 2, chart haptics on, language "en", order type 1.
        settings.setAppTheme(dependencies.store.securePrefs.getInt("app_theme", 2));
        settings.setBookmarkMarketList(dependencies.store.securePrefs.getString("bookmark_market_list", ""));
        settings.setMarginTradeSetting(dependencies.store.securePrefs.getString("margin_trade_setting", ""));
        settings.setChartHaptic(dependencies.store.securePrefs.getBoolean("setting_chart_haptic", true));
        settings.setLanguage(dependencies.store.securePrefs.getString("setting_language", "en"));
        settings.setOrderType(dependencies.store.securePrefs.getInt("order_type", 1));

        // Every confirmation flag defaults to true, so a user with no stored choice still gets
        // each confirmation.
        ConfirmationSettings confirmationSettings = new ConfirmationSettings();
        confirmationSettings.setConfirmOrderPrice(dependencies.store.securePrefs.getBoolean("setting_confirmation_order_price", true));
        confirmationSettings.setConfirmOrderQuantity(dependencies.store.securePrefs.getBoolean("setting_confirmation_order_quantity", true));
        confirmationSettings.setConfirmPositionStopLoss(dependencies.store.securePrefs.getBoolean("setting_confirmation_position_stoploss", true));
        confirmationSettings.setConfirmPositionTakeProfit(dependencies.store.securePrefs.getBoolean("setting_confirmation_position_takeprofit", true));
        confirmationSettings.setConfirmPositionMargin(dependencies.store.securePrefs.getBoolean("setting_confirmation_position_margin", true));
        confirmationSettings.setConfirmClosePosition(dependencies.store.securePrefs.getBoolean("setting_confirmation_close_position", true));
        confirmationSettings.setConfirmClaimPosition(dependencies.store.securePrefs.getBoolean("setting_confirmation_claim_position", true));
        settings.setConfirmationSettings(confirmationSettings);

        // Tutorial flags default to false, so a missing key reads as a tutorial not yet seen.
        TutorialSettings tutorialSettings = new TutorialSettings();
        tutorialSettings.setDashboard(dependencies.store.securePrefs.getBoolean("tutorial_dashboard", false));
        tutorialSettings.setAddress(dependencies.store.securePrefs.getBoolean("tutorial_address", false));
        tutorialSettings.setManageBankAccount(dependencies.store.securePrefs.getBoolean("tutorial_manage_bank_account", false));
        tutorialSettings.setOrderManager(dependencies.store.securePrefs.getBoolean("tutorial_order_manager", false));
        tutorialSettings.setPositionManager(dependencies.store.securePrefs.getBoolean("tutorial_position_manager", false));
        settings.setTutorialSettings(tutorialSettings);

        // Both chart intervals default to 0 and the P&L currency to an empty string.
        PnlSettings chartSettings = new PnlSettings();
        chartSettings.setEquityInterval(dependencies.store.securePrefs.getInt("chart_equity_interval", 0));
        chartSettings.setPnlInterval(dependencies.store.securePrefs.getInt("chart_pnl_interval", 0));
        chartSettings.setPnlCurrency(dependencies.store.securePrefs.getString("chart_pnl_currency", ""));
        settings.setChartSettings(chartSettings);

        GsonStore preferenceStore = dependencies.store;
        // The result goes to the plain preferences even though every input came from the secure
        // ones.
        SharedPreferences.Editor settingsEditor = preferenceStore.plainPrefs.edit();
        String json = preferenceStore.gson.toJson(settings);
        settingsEditor.putString(String.format("liquid.app_setting_%s", settingsSuffix), json);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // Completion below therefore does not mean the data is on disk.
        settingsEditor.apply();

        // This is the only signal sent; if any read or the serialisation throws, this line is
        // never reached.
        completableEmitter.onComplete();
    }
}
