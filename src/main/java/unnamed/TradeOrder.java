/*
 * Trade order that serves as a Gson body, through its @SerializedName fields, and as a Parcelable
 * for passing between Android components. The builder constructor fills the order fields.
 * writeToParcel and the Parcel constructor move the same sixteen values in the same order, and
 * CREATOR plugs that constructor into Android's unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TradeOrder implements Parcelable {
    public static final String PERCENTAGE_DISTANCE_TYPE = "percentage";
    public static final String PRICE_DISTANCE_TYPE = "price";

    @SerializedName("product_id")
    public long productId;
    @SerializedName("order_type")
    public String orderType;
    @SerializedName("product_code")
    public String productCode;
    @SerializedName("trading_type")
    public String tradingType;
    @SerializedName("currency_pair_code")
    public String currencyPairCode;
    @SerializedName("funding_currency")
    public String fundingCurrency;
    @SerializedName("side")
    public String side;
    @SerializedName("quantity")
    public double quantity;
    @SerializedName("price")
    public double price;
    @SerializedName("take_profit")
    public Double takeProfit;
    @SerializedName("stop_loss")
    public Double stopLoss;
    @SerializedName("leverage_level")
    public Integer leverageLevel;
    @SerializedName("margin_type")
    public String marginType;
    @SerializedName("order_direction")
    public String orderDirection;

    public double inputPrice;

    public double currencyHaircut = 0;

    /**
     * Copies only the listed builder fields: takeProfit and stopLoss stay null, and
     * currencyHaircut stays 0.
     */
    public TradeOrder(TradeOrderBuilder builder) {
        this.orderType = builder.orderType;
        this.productCode = builder.productCode;
        this.currencyPairCode = builder.currencyPairCode;
        this.fundingCurrency = builder.fundingCurrency;
        this.side = builder.side;
        this.quantity = builder.quantity;
        this.price = builder.price;
        this.leverageLevel = builder.leverageLevel;
        this.productId = builder.productId;
        this.orderDirection = builder.orderDirection;
        this.inputPrice = builder.inputPrice;
        this.tradingType = builder.tradingType;
        this.marginType = builder.marginType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the order holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, so this order must match the Parcel constructor exactly; a
        // swapped pair, such as quantity and price, would silently restore each into the other.
        dest.writeString(this.marginType);
        dest.writeString(this.tradingType);
        dest.writeString(this.orderType);
        dest.writeString(this.side);
        dest.writeDouble(this.quantity);
        dest.writeDouble(this.price);
        // writeValue keeps a null takeProfit, stopLoss or leverageLevel as null, which a primitive
        // write could not do.
        dest.writeValue(this.takeProfit);
        dest.writeValue(this.stopLoss);
        dest.writeString(this.fundingCurrency);
        dest.writeLong(this.productId);
        dest.writeString(this.currencyPairCode);
        dest.writeString(this.productCode);
        dest.writeValue(this.leverageLevel);
        dest.writeString(this.orderDirection);
        dest.writeDouble(this.inputPrice);
        dest.writeDouble(this.currencyHaircut);
    }

    /**
     * Reads in the same order writeToParcel wrote; the boxed values come back through readValue,
     * so nulls survive.
     */
    public TradeOrder(Parcel in) {
        this.marginType = in.readString();
        this.tradingType = in.readString();
        this.orderType = in.readString();
        this.side = in.readString();
        this.quantity = in.readDouble();
        this.price = in.readDouble();
        this.takeProfit = (Double) in.readValue(Double.class.getClassLoader());
        this.stopLoss = (Double) in.readValue(Double.class.getClassLoader());
        this.fundingCurrency = in.readString();
        this.productId = in.readLong();
        this.currencyPairCode = in.readString();
        this.productCode = in.readString();
        this.leverageLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderDirection = in.readString();
        this.inputPrice = in.readDouble();
        this.currencyHaircut = in.readDouble();
    }

    public static final Creator<TradeOrder> CREATOR = new Creator<TradeOrder>() {
        @Override
        public TradeOrder createFromParcel(Parcel source) {
            return new TradeOrder(source);
        }

        @Override
        public TradeOrder[] newArray(int size) {
            // Lets Android allocate typed arrays when unmarshalling lists of orders.
            return new TradeOrder[size];
        }
    };


    /**
     * Mutable holder whose public fields the TradeOrder constructor reads; any number left unset
     * arrives as 0 and any string as null.
     */
    public static class TradeOrderBuilder {
        public long productId;
        public String orderType;
        public String productCode;
        public String currencyPairCode;
        public String fundingCurrency;
        public String side;
        public double quantity;
        public double price;
        public Integer leverageLevel;
        public double inputPrice;
        public String trailingStopType;
        public double trailingStopValue;
        public String tradingType;
        public double discloseQuantity;
        public String orderDirection;
        public String marginType;
    }
}
