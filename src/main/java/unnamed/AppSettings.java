/*
 * Each setting is a private field whose SerializedName key, not the field name, is what Gson
 * writes and reads, and each field has a plain getter and setter. Confirmation, tutorial and chart
 * settings are objects of their own types, nested as JSON objects under their keys. The other
 * settings are strings, ints and booleans.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A snapshot of the app's preferences (markets, filters, theme, language, confirmations, tutorials, chart settings), saved as one JSON value per account so they can be restored.
 */
public class AppSettings {

    /**
     * Renaming this or any field keeps saved JSON readable as long as its key stays the same;
     * changing a key makes values saved under the old key read back as defaults.
     */
    @SerializedName("current_market")
    private String currentMarket;

    @SerializedName("current_margin_market")
    private String currentMarginMarket;

    @SerializedName("current_infinity_market")
    private String currentInfinityMarket;

    /**
     * A key missing from the JSON leaves this and the other int fields at 0, so a saved 0 and an
     * absent value read back the same.
     */
    @SerializedName("filter_type_in_market")
    private int filterTypeInMarket;

    @SerializedName("filter_type_in_favorites")
    private int filterTypeInFavorites;

    @SerializedName("balance_setting")
    private int balanceSetting;

    /**
     * This is likewise false when the key is missing, the same as a saved false.
     */
    @SerializedName("hide_all_zero_balances")
    private boolean hideAllZeroBalances;

    @SerializedName("app_theme")
    private int appTheme;

    /**
     * Held as a single string, so the JSON carries it as a string value rather than as an array.
     */
    @SerializedName("bookmark_market_list")
    private String bookmarkMarketList;

    @SerializedName("margin_trade_setting")
    private String marginTradeSetting;

    @SerializedName("chart_haptic")
    private boolean chartHaptic;

    @SerializedName("language")
    private String language;

    @SerializedName("order_type")
    private int orderType;

    /**
     * Null until set or read from JSON that has this key; the same holds for the two nested
     * settings below.
     */
    @SerializedName("confirmation_settings")
    private ConfirmationSettings confirmationSettings;

    @SerializedName("tutorial_settings")
    private TutorialSettings tutorialSettings;

    /**
     * Typed PnlSettings though keyed chart_settings; the class name never appears in the JSON,
     * only the key.
     */
    @SerializedName("chart_settings")
    private PnlSettings chartSettings;

    public String getCurrentMarket() {
        return currentMarket;
    }

    public void setCurrentMarket(String currentMarket) {
        this.currentMarket = currentMarket;
    }

    public String getCurrentMarginMarket() {
        return currentMarginMarket;
    }

    public void setCurrentMarginMarket(String currentMarginMarket) {
        this.currentMarginMarket = currentMarginMarket;
    }

    public String getCurrentInfinityMarket() {
        return currentInfinityMarket;
    }

    public void setCurrentInfinityMarket(String currentInfinityMarket) {
        this.currentInfinityMarket = currentInfinityMarket;
    }

    public int getFilterTypeInMarket() {
        return filterTypeInMarket;
    }

    public void setFilterTypeInMarket(int filterTypeInMarket) {
        this.filterTypeInMarket = filterTypeInMarket;
    }

    public int getFilterTypeInFavorites() {
        return filterTypeInFavorites;
    }

    public void setFilterTypeInFavorites(int filterTypeInFavorites) {
        this.filterTypeInFavorites = filterTypeInFavorites;
    }

    public int getBalanceSetting() {
        return balanceSetting;
    }

    public void setBalanceSetting(int balanceSetting) {
        this.balanceSetting = balanceSetting;
    }

    public boolean isHideAllZeroBalances() {
        return hideAllZeroBalances;
    }

    public void setHideAllZeroBalances(boolean hideAllZeroBalances) {
        this.hideAllZeroBalances = hideAllZeroBalances;
    }

    public int getAppTheme() {
        return appTheme;
    }

    public void setAppTheme(int appTheme) {
        this.appTheme = appTheme;
    }

    public String getBookmarkMarketList() {
        return bookmarkMarketList;
    }

    public void setBookmarkMarketList(String bookmarkMarketList) {
        this.bookmarkMarketList = bookmarkMarketList;
    }

    public String getMarginTradeSetting() {
        return marginTradeSetting;
    }

    public void setMarginTradeSetting(String marginTradeSetting) {
        this.marginTradeSetting = marginTradeSetting;
    }

    public boolean isChartHaptic() {
        return chartHaptic;
    }

    public void setChartHaptic(boolean chartHaptic) {
        this.chartHaptic = chartHaptic;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * May return null for a snapshot whose JSON lacked confirmation_settings, or for one never
     * given a value.
     */
    public ConfirmationSettings getConfirmationSettings() {
        return confirmationSettings;
    }

    /**
     * Stores the given object itself, so changes made to it afterwards also appear in this
     * snapshot and in what it serializes to.
     */
    public void setConfirmationSettings(ConfirmationSettings confirmationSettings) {
        this.confirmationSettings = confirmationSettings;
    }

    public TutorialSettings getTutorialSettings() {
        return tutorialSettings;
    }

    public void setTutorialSettings(TutorialSettings tutorialSettings) {
        this.tutorialSettings = tutorialSettings;
    }

    public PnlSettings getChartSettings() {
        return chartSettings;
    }

    public void setChartSettings(PnlSettings chartSettings) {
        this.chartSettings = chartSettings;
    }
}
