/*
 * Holds one order's fields as Gson reads them by their snake_case keys, plus display fields the
 * app fills in afterwards. The Parcel constructor and writeToParcel walk the same fields in the
 * same sequence, so each reads back exactly what the other wrote. The helpers compare side, type
 * and status against the constants without regard to case, and derive the filled percentage and a
 * readable type name. Because maxPrecision is transient, Gson leaves it null, while the parcel
 * still carries it.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * One order as the API returns it (orders, orders/{id}, the orders channel of the socket). The
 * symbols, precisions and maxPrecision are filled on the device from the currencies of the pair.
 */
public class OrderInfo implements Parcelable {

    public static final String SIDE_BUY = "buy";
    public static final String SIDE_SELL = "sell";
    public static final String TYPE_MARKET = "market";
    public static final String TYPE_LIMIT = "limit";
    public static final String TYPE_STOP = "stop";
    public static final String TYPE_TRAILING_STOP = "trailing_stop";
    public static final String TRADING_TYPE_SPOT = "spot";

    /**
     * A null or empty id matters here: hasSameId never matches a null id, and isValid also rejects
     * an empty one.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("order_type")
    public String orderType;

    @SerializedName("side")
    public String side;

    @SerializedName("status")
    public String status;

    /**
     * Divisor of the filled percentage; zero or negative means 0% is shown.
     */
    @SerializedName("quantity")
    public double quantity;

    @SerializedName("price")
    public double price;

    @SerializedName("filled_quantity")
    public double filledQuantity;

    @SerializedName("currency_pair_code")
    public String currencyPairCode;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("base_currency")
    public String baseCurrency;

    @SerializedName("quoted_currency")
    public String quotedCurrency;

    @SerializedName("funding_currency")
    public String fundingCurrency;

    @SerializedName("trading_type")
    public String tradingType;

    @SerializedName("margin_type")
    public String marginType;

    @SerializedName("leverage_level")
    public int leverageLevel;

    @SerializedName("order_fee")
    public double orderFee;

    @SerializedName("stop_loss")
    public double stopLoss;

    @SerializedName("take_profit")
    public double takeProfit;

    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("updated_at")
    public long updatedAt;

    public String baseSymbol;
    public String quotedSymbol;
    public String fundingSymbol;
    public int quantityPrecision;
    public int pricePrecision;
    /**
     * Gson skips transient fields, so this is null after parsing until it is set elsewhere; the
     * Parcel still writes and reads it.
     */
    public transient PrecisionOptions maxPrecision;

    /**
     * Gson can build instances through this no-argument constructor, leaving unset numbers at zero
     * and strings null.
     */
    public OrderInfo() {
    }

    /**
     * Reading order must match writeToParcel field for field; a new field goes at the same
     * position in both, or every later value is read misaligned.
     */
    protected OrderInfo(Parcel in) {
        id = in.readString();
        orderType = in.readString();
        side = in.readString();
        status = in.readString();
        quantity = in.readDouble();
        price = in.readDouble();
        filledQuantity = in.readDouble();
        currencyPairCode = in.readString();
        productId = in.readString();
        baseCurrency = in.readString();
        quotedCurrency = in.readString();
        fundingCurrency = in.readString();
        tradingType = in.readString();
        marginType = in.readString();
        leverageLevel = in.readInt();
        orderFee = in.readDouble();
        stopLoss = in.readDouble();
        takeProfit = in.readDouble();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        baseSymbol = in.readString();
        quotedSymbol = in.readString();
        fundingSymbol = in.readString();
        quantityPrecision = in.readInt();
        pricePrecision = in.readInt();
        maxPrecision = in.readParcelable(PrecisionOptions.class.getClassLoader());
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * A null side is neither buy nor sell, since equalsIgnoreCase returns false for null.
     */
    public boolean isBuy() {
        return SIDE_BUY.equalsIgnoreCase(side);
    }

    public boolean isSell() {
        return SIDE_SELL.equalsIgnoreCase(side);
    }

    public boolean isMarket() {
        return TYPE_MARKET.equalsIgnoreCase(orderType);
    }

    public String getTradingSide() {
        return side;
    }

    public String getTradingTypeName() {
        return tradingType;
    }

    /** An order without a trading type is a spot order. */
    public void applyDefaultTradingType() {
        // Overwrites any trading type already present, not only a missing one.
        tradingType = TRADING_TYPE_SPOT;
    }

    /**
     * A null id never matches, even when otherId is also null.
     */
    public boolean hasSameId(String otherId) {
        return id != null && id.equals(otherId);
    }

    public boolean hasId(String otherId) {
        return hasSameId(otherId);
    }

    /** True when this order's status is the given one, in any case. */
    public boolean matchesStatus(String other) {
        // A null status matches nothing; "LIVE" matches "live".
        return status != null && status.equalsIgnoreCase(other);
    }

    /** An order the lists can show: it has an id and a pair. */
    public boolean isDisplayable() {
        return id != null && currencyPairCode != null;
    }

    /** A pushed order that carries an id. */
    public boolean isValid() {
        // Unlike isDisplayable, this rejects an empty id but does not need a pair code.
        return id != null && !id.isEmpty();
    }

    /** The filled part of the quantity as a whole percentage, e.g. "50%". */
    public String getFilledPercentText() {
        // Example: quantity 2 with 0.5 filled gives 25.0, shown as "25%"; %.0f rounds, so 1 of 3
        // shows "33%". Locale.US keeps the digits the same on every device locale.
        double percent = quantity > 0 ? filledQuantity / quantity * 100.0 : 0.0;
        return String.format(Locale.US, "%.0f%%", percent);
    }

    public String filledText() {
        return getFilledPercentText();
    }

    /** The order type as the screens name it: "trailing_stop" reads "Trailing Stop". */
    public String getOrderTypeText(Context context) {
        // No type gives an empty label rather than failing.
        if (orderType == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Doubled or leading underscores yield empty pieces, which the check below skips so no
        // extra spaces appear.
        for (String word : orderType.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            // Each word is title-cased: "STOP_limit" becomes "Stop Limit".
            text.append(word.substring(0, 1).toUpperCase(Locale.US)).append(word.substring(1).toLowerCase(Locale.US));
        }
        return text.toString();
    }

    public String orderTypeLabel(Context context) {
        // Without a context the raw API value is returned, such as "trailing_stop".
        return context == null ? orderType : getOrderTypeText(context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderType);
        dest.writeString(side);
        dest.writeString(status);
        dest.writeDouble(quantity);
        dest.writeDouble(price);
        dest.writeDouble(filledQuantity);
        dest.writeString(currencyPairCode);
        dest.writeString(productId);
        dest.writeString(baseCurrency);
        dest.writeString(quotedCurrency);
        dest.writeString(fundingCurrency);
        dest.writeString(tradingType);
        dest.writeString(marginType);
        dest.writeInt(leverageLevel);
        dest.writeDouble(orderFee);
        dest.writeDouble(stopLoss);
        dest.writeDouble(takeProfit);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeString(baseSymbol);
        dest.writeString(quotedSymbol);
        dest.writeString(fundingSymbol);
        dest.writeInt(quantityPrecision);
        dest.writeInt(pricePrecision);
        // A null maxPrecision is written as null and read back as null.
        dest.writeParcelable(maxPrecision, flags);
    }

    /**
     * Android finds this field by name to rebuild orders from a Parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
