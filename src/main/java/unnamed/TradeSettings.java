/*
 * Holds one product's trade settings: copied product data (market type and currency codes), two
 * leverage levels, a quantity, and the margin type, funding currency and trading mode strings.
 * Five flags record what the latest update changed. The two update methods store new values and
 * recompute their flags, and hasChanges plus the alias getters let callers ask what changed. Being
 * Parcelable, an instance carries both values and flags when passed between Android components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeSettings implements Parcelable {

    private int marketType;
    private double infinityQuantity;
    private String currencyPairCode;
    private String baseCurrency;
    private String quotedCurrency;
    private String marginType;
    private String fundingCurrency;
    private String tradingMode;
    /**
     * Public, so direct writes skip the change tracking that updateMarginSettings does.
     */
    public int marginLeverageLevel;
    private int infinityLeverageLevel;
    /**
     * The change flags start false, are rewritten by the update methods and are parcelled, so they
     * survive the object being passed on.
     */
    private boolean isFundingCurrencyChanged = false;
    private boolean isInfinityLeverageChanged = false;
    private boolean isMarginLeverageChanged = false;
    private boolean isTradingModeChanged = false;
    private boolean isMarginTypeChanged = false;

    /**
     * Margin type, funding currency and trading mode stay null, and marginLeverageLevel stays 0,
     * until an update method runs.
     */
    public TradeSettings(Product product, int infinityLeverage, double infinityQuantity) {
        this.marketType = product.getMarketType();
        this.quotedCurrency = product.quotedCurrency;
        this.baseCurrency = product.baseCurrency;
        this.currencyPairCode = product.currencyPairCode;
        this.infinityLeverageLevel = infinityLeverage;
        this.infinityQuantity = infinityQuantity;
    }


    /**
     * Must read in exactly the order writeToParcel writes; one mismatch shifts every later field.
     */
    public TradeSettings(Parcel in) {
        infinityLeverageLevel = in.readInt();
        marketType = in.readInt();
        quotedCurrency = in.readString();
        baseCurrency = in.readString();
        currencyPairCode = in.readString();
        infinityQuantity = in.readDouble();
        isFundingCurrencyChanged = in.readByte() != 0;
        isInfinityLeverageChanged = in.readByte() != 0;
        isMarginLeverageChanged = in.readByte() != 0;
        isTradingModeChanged = in.readByte() != 0;
        isMarginTypeChanged = in.readByte() != 0;
        tradingMode = in.readString();
        marginType = in.readString();
        fundingCurrency = in.readString();
        marginLeverageLevel = in.readInt();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<TradeSettings> CREATOR = new Creator<TradeSettings>() {
        @Override
        public TradeSettings createFromParcel(Parcel in) {
            return new TradeSettings(in);
        }

        @Override
        public TradeSettings[] newArray(int size) {
            return new TradeSettings[size];
        }
    };

    public int getMarketType() {
        return marketType;
    }

    public String getQuotedCurrency() {
        return quotedCurrency;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getCurrencyPairCode() {
        return currencyPairCode;
    }

    public double getInfinityQuantity() {return infinityQuantity; }

    public int getInfinityLeverageLevel() {
        return infinityLeverageLevel;
    }

    public String getFundingCurrency() {
        return fundingCurrency;
    }

    /**
     * Case-insensitive match; a null or any other margin type gives false.
     */
    public boolean isIsolatedMargin() {
        return "isolated".equalsIgnoreCase(marginType);
    }

    public boolean isTradingModeChanged() {
        return isTradingModeChanged;
    }

    public boolean isInfinityLeverageChanged() {
        return isInfinityLeverageChanged;
    }

    public boolean isMarginLeverageChanged() { return isMarginLeverageChanged; }

    public boolean isFundingCurrencyChanged() {
        return isFundingCurrencyChanged;
    }

    public boolean isMarginTypeChanged() {
        return isMarginTypeChanged;
    }

    /**
     * True when any of the five change flags is set.
     */
    public boolean hasChanges() {
        return isFundingCurrencyChanged || isInfinityLeverageChanged || isMarginLeverageChanged || isTradingModeChanged || isMarginTypeChanged;
    }

    public boolean isMarketType1(){
        return marketType == 1;
    }

    public boolean isMarketType2(){
       return marketType == 2;
    }

    public boolean isMarketType3(){
        return marketType == 3;
    }

    /** Market type 3 is the perpetual one (its margin type and "perpetual" funding). */
    public boolean isPerpetual() {
        return isMarketType3();
    }

    /**
     * Each call overwrites the flags it touches, so they compare only this update with the values
     * just before it. The infinity leverage flag keeps its earlier value.
     */
    public void updateMarginSettings(String marginType, String fundingCurrency, String tradingMode, int marginLeverageLevel) {
        // check if data is changed
        this.isFundingCurrencyChanged = (!FormatUtils.isNullOrEmpty(this.fundingCurrency) && !this.fundingCurrency.equalsIgnoreCase(fundingCurrency));
        this.fundingCurrency = fundingCurrency;

        // The string flags need a previous value that FormatUtils.isNullOrEmpty rejects. A first
        // update from null never flags, "USD" to "usd" does not flag, and "USD" to "EUR" or to
        // null does.
        this.isTradingModeChanged = (!FormatUtils.isNullOrEmpty(this.tradingMode) && !this.tradingMode.equalsIgnoreCase(tradingMode));
        this.tradingMode = tradingMode;

        this.isMarginTypeChanged = (!FormatUtils.isNullOrEmpty(this.marginType) && !this.marginType.equalsIgnoreCase(marginType));
        this.marginType = marginType;

        // Plain int comparison with no empty guard: on a freshly constructed object, the first
        // update to any level other than 0 sets this flag.
        this.isMarginLeverageChanged = (marginLeverageLevel != this.marginLeverageLevel);
        this.marginLeverageLevel = marginLeverageLevel;
    }

    /**
     * Same rules as updateMarginSettings, but it tracks the infinity leverage level and leaves the
     * margin leverage flag as it was.
     */
    public void updateInfinitySettings(String marginType, String fundingCurrency, String tradingMode, int infinityLeverageLevel) {
        // check if data is changed
        this.isFundingCurrencyChanged = (!FormatUtils.isNullOrEmpty(this.fundingCurrency) && !this.fundingCurrency.equalsIgnoreCase(fundingCurrency));
        this.fundingCurrency = fundingCurrency;

        this.isMarginTypeChanged = (!FormatUtils.isNullOrEmpty(this.marginType) && !this.marginType.equalsIgnoreCase(marginType));
        this.marginType = marginType;

        // Compared with the level given at construction or last update, so passing that same level
        // clears the flag.
        this.isInfinityLeverageChanged = (infinityLeverageLevel != this.infinityLeverageLevel);
        this.infinityLeverageLevel = infinityLeverageLevel;

        this.isTradingModeChanged = (!FormatUtils.isNullOrEmpty(this.tradingMode) && !this.tradingMode.equalsIgnoreCase(tradingMode));
        this.tradingMode = tradingMode;
    }

    public String getTradingMode() {
        return tradingMode;
    }

    // The order entry reads the settings result under these names.

    /** The trading mode (order direction) was changed. */
    public boolean isDirectionChanged() {
        return isTradingModeChanged();
    }

    public String getOrderDirection() {
        return getTradingMode();
    }

    /** Isolated margin funds the order in the product's quoted currency. */
    public boolean isQuoteFunding() {
        // Same test as isIsolatedMargin, so it depends only on the margin type string.
        return isIsolatedMargin();
    }

    /** The margin type changed without a funding currency pick: the funding currency is reset. */
    public boolean isFundingReset() {
        // Returns the margin type flag alone; the funding currency flag plays no part in it.
        return isMarginTypeChanged();
    }

    /** The infinity / perpetual leverage was changed. */
    public boolean isLeverageChanged() {
        // Covers infinity leverage only; a change made through updateMarginSettings shows up in
        // isMarginLeverageChanged instead.
        return isInfinityLeverageChanged();
    }

    public int getLeverage() {
        // The infinity level, not marginLeverageLevel.
        return getInfinityLeverageLevel();
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are written.
        return 0;
    }

    /**
     * The field order here is the format the Parcel constructor reads; booleans go as single
     * bytes, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(infinityLeverageLevel);
        dest.writeInt(marketType);
        dest.writeString(quotedCurrency);
        dest.writeString(baseCurrency);
        dest.writeString(currencyPairCode);
        dest.writeDouble(infinityQuantity);
        dest.writeByte((byte) (isFundingCurrencyChanged ? 1 : 0));
        dest.writeByte((byte) (isInfinityLeverageChanged ? 1 : 0));
        dest.writeByte((byte) (isMarginLeverageChanged ? 1 : 0));
        dest.writeByte((byte) (isTradingModeChanged ? 1 : 0));
        dest.writeByte((byte) (isMarginTypeChanged ? 1 : 0));
        dest.writeString(tradingMode);
        dest.writeString(marginType);
        dest.writeString(fundingCurrency);
        dest.writeInt(marginLeverageLevel);
    }
}
