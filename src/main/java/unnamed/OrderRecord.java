/*
 * Holds one margin or perpetual position parsed from JSON through Gson's serialized names,
 * together with display fields set on the device, and carries it between Android components as a
 * Parcelable. The Parcel constructor must read the fields in exactly the order and types that
 * writeToParcel writes them, so the two methods have to change together. The boolean helpers
 * classify the position from its string fields and ignore case when they compare. matchesFilter
 * compares a filter label with localized resource strings to decide whether a list shows the
 * position.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.gartator.liquid.R;
import com.google.gson.annotations.SerializedName;

/**
 * A margin/perpetual position (a "trade" of the API: trades, trades/{id}, the trades channel).
 * Position is the name most callers use; the position dialogs read the same parcel under this
 * name. Symbols, precisions and maxPrecision are filled on the device from the pair's currencies.
 */
public class OrderRecord implements Parcelable {

    /**
     * Status values are compared ignoring case, so a status of "OPEN" from the server still counts
     * as open.
     */
    public static final String STATUS_OPEN = "open";
    public static final String STATUS_CLOSED = "closed";

    @SerializedName("id")
    public String id;

    @SerializedName("currency_pair_code")
    public String currencyPairCode;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("status")
    public String status;

    @SerializedName("side")
    public String side;

    @SerializedName("trading_type")
    public String tradingType;

    @SerializedName("margin_type")
    public String marginType;

    @SerializedName("leverage_level")
    public int leverageLevel;

    @SerializedName("quantity")
    public double quantity;

    @SerializedName("open_quantity")
    public double openQuantity;

    @SerializedName("close_quantity")
    public double closeQuantity;

    @SerializedName("open_price")
    public double openPriceValue;

    @SerializedName("close_price")
    public double closePrice;

    @SerializedName("open_pnl")
    public double openPnl;

    @SerializedName("close_pnl")
    public double closePnl;

    @SerializedName("pnl")
    public double pnl;

    @SerializedName("margin_used")
    public double marginUsed;

    @SerializedName("maintenance_margin")
    public double maintenanceMargin;

    @SerializedName("liquidation_price")
    public double liquidationPrice;

    @SerializedName("stop_loss")
    public double stopLoss;

    @SerializedName("take_profit")
    public double takeProfit;

    @SerializedName("total_fee")
    public double totalFee;

    @SerializedName("total_interest")
    public double totalInterest;

    @SerializedName("daily_interest")
    public double dailyInterest;

    @SerializedName("funding_currency")
    public String fundingCurrency;

    @SerializedName("base_currency")
    public String baseCurrency;

    @SerializedName("quoted_currency")
    public String quotedCurrency;

    @SerializedName("hedged")
    public boolean hedged;

    @SerializedName("price_type")
    public String priceType;

    @SerializedName("created_at")
    public long createAt;

    @SerializedName("updated_at")
    public long updatedAt;

    /**
     * These fields have no serialized name, so after parsing they stay null or zero until code on
     * the device fills them in; they still travel in the parcel.
     */
    public String baseSymbol;
    public String quotedSymbol;
    public String fundingSymbol;
    public int basePrecision;
    public int quotedPrecision;
    public int fundingPrecision;
    /**
     * transient keeps Gson from reading or writing this field, but it still goes into the parcel
     * through writeParcelable, so PrecisionOptions must be a Parcelable.
     */
    public transient PrecisionOptions maxPrecision;

    public OrderRecord() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel. Adding, removing or
     * reordering a field on only one side shifts every later value and corrupts it. The class
     * loader lets readParcelable build PrecisionOptions.
     */
    protected OrderRecord(Parcel in) {
        id = in.readString();
        currencyPairCode = in.readString();
        productId = in.readString();
        status = in.readString();
        side = in.readString();
        tradingType = in.readString();
        marginType = in.readString();
        leverageLevel = in.readInt();
        quantity = in.readDouble();
        openQuantity = in.readDouble();
        closeQuantity = in.readDouble();
        openPriceValue = in.readDouble();
        closePrice = in.readDouble();
        openPnl = in.readDouble();
        closePnl = in.readDouble();
        pnl = in.readDouble();
        marginUsed = in.readDouble();
        maintenanceMargin = in.readDouble();
        liquidationPrice = in.readDouble();
        stopLoss = in.readDouble();
        takeProfit = in.readDouble();
        totalFee = in.readDouble();
        totalInterest = in.readDouble();
        dailyInterest = in.readDouble();
        fundingCurrency = in.readString();
        baseCurrency = in.readString();
        quotedCurrency = in.readString();
        // hedged is stored as one byte, where 1 means true, and any non-zero byte reads back as
        // true.
        hedged = in.readByte() != 0;
        priceType = in.readString();
        createAt = in.readLong();
        updatedAt = in.readLong();
        baseSymbol = in.readString();
        quotedSymbol = in.readString();
        fundingSymbol = in.readString();
        basePrecision = in.readInt();
        quotedPrecision = in.readInt();
        fundingPrecision = in.readInt();
        maxPrecision = in.readParcelable(PrecisionOptions.class.getClassLoader());
    }

    /**
     * openPrice and getOpenPrice both return the open_price value unchanged.
     */
    public double openPrice() {
        return openPriceValue;
    }

    public double getOpenPrice() {
        return openPriceValue;
    }

    public boolean isLong() {
        // A null side gives false. Otherwise the test is a lowercase substring match, so "Long" or
        // "LONG" give true and "short" gives false.
        return side != null && side.toLowerCase().contains("long");
    }

    /**
     * Treats a long position as a buy.
     */
    public boolean isBuy() {
        return isLong();
    }

    public boolean isOpen() {
        return STATUS_OPEN.equalsIgnoreCase(status);
    }

    public boolean isPerpetual() {
        return "perpetual".equalsIgnoreCase(tradingType);
    }

    /**
     * True only when the trading type is cfd, ignoring case.
     */
    public boolean isInfinity() {
        return "cfd".equalsIgnoreCase(tradingType);
    }

    public boolean isIsolated() {
        return "isolated".equalsIgnoreCase(marginType);
    }

    public boolean isIsolatedMargin() {
        return isIsolated();
    }

    /** Perpetual positions are valued at the mark price. */
    public boolean isMarkPrice() {
        // True when price_type is mark_price, and also for every perpetual position whatever its
        // price_type holds.
        return "mark_price".equalsIgnoreCase(priceType) || isPerpetual();
    }

    public boolean isHedged() {
        return hedged;
    }

    public boolean isFlagged() {
        return hedged;
    }

    public boolean hasId(String other) {
        // Gives false whenever id is null, even when other is null too; otherwise the comparison
        // is exact and case-sensitive.
        return id != null && id.equals(other);
    }

    public boolean matchesId(String other) {
        return hasId(other);
    }

    /** True for an open position of the given product, or any position when none is given. */
    public boolean matchesProduct(Resources resources, String product) {
        // A null product matches every position. Otherwise the product must equal either productId
        // or currencyPairCode, ignoring case, and status plays no part. For example, "btcusd"
        // matches a closed position whose pair code is "BTCUSD".
        return product == null || product.equalsIgnoreCase(productId) || product.equalsIgnoreCase(currencyPairCode);
    }

    /**
     * True when the position belongs in the list the filter name (a localized label) shows:
     * all positions, the closed ones, or else the open ones.
     */
    public boolean matchesFilter(Resources resources, String filterName) {
        // A null filter shows every position.
        if (filterName == null) {
            return true;
        }
        // The labels come from string resources, so the comparison follows the device language. A
        // label that matches neither the all label nor the closed label falls through to open
        // positions only, so an unrecognised label also shows just the open ones.
        if (filterName.equalsIgnoreCase(resources.getString(R.string.position_manager_filter_all_position))) {
            return true;
        }
        if (filterName.equalsIgnoreCase(resources.getString(R.string.position_manager_filter_closed))) {
            return STATUS_CLOSED.equalsIgnoreCase(status);
        }
        return isOpen();
    }

    /**
     * Applies the same test as matchesFilter.
     */
    public boolean shouldShow(Resources resources, String filterName) {
        return matchesFilter(resources, filterName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor field for field; any of the Strings
        // may be null.
        dest.writeString(id);
        dest.writeString(currencyPairCode);
        dest.writeString(productId);
        dest.writeString(status);
        dest.writeString(side);
        dest.writeString(tradingType);
        dest.writeString(marginType);
        dest.writeInt(leverageLevel);
        dest.writeDouble(quantity);
        dest.writeDouble(openQuantity);
        dest.writeDouble(closeQuantity);
        dest.writeDouble(openPriceValue);
        dest.writeDouble(closePrice);
        dest.writeDouble(openPnl);
        dest.writeDouble(closePnl);
        dest.writeDouble(pnl);
        dest.writeDouble(marginUsed);
        dest.writeDouble(maintenanceMargin);
        dest.writeDouble(liquidationPrice);
        dest.writeDouble(stopLoss);
        dest.writeDouble(takeProfit);
        dest.writeDouble(totalFee);
        dest.writeDouble(totalInterest);
        dest.writeDouble(dailyInterest);
        dest.writeString(fundingCurrency);
        dest.writeString(baseCurrency);
        dest.writeString(quotedCurrency);
        dest.writeByte((byte) (hedged ? 1 : 0));
        dest.writeString(priceType);
        dest.writeLong(createAt);
        dest.writeLong(updatedAt);
        dest.writeString(baseSymbol);
        dest.writeString(quotedSymbol);
        dest.writeString(fundingSymbol);
        dest.writeInt(basePrecision);
        dest.writeInt(quotedPrecision);
        dest.writeInt(fundingPrecision);
        // flags are passed on to PrecisionOptions' own write. A null maxPrecision writes a null
        // marker, and readParcelable turns that back into null.
        dest.writeParcelable(maxPrecision, flags);
    }
}
