package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an order form starts from: the product, the market (trading) type, the side and an
 * optional prefilled price and quantity, handed to the order entry screen as a Parcelable.
 * tradingType takes the Product *_MARKET values.
 */
public class OrderEntryData implements Parcelable {

    public static final String SIDE_BUY = "buy";
    public static final String SIDE_SELL = "sell";

    public Product product;
    public int type;
    public int tradingType;
    public String side;
    public double price;
    public double quantity;
    public int leverage;
    /** The dashboard tab to return to once the order is placed. */
    public int settings;
    public int productId;

    public OrderEntryData(Builder builder, String side) {
        this.product = builder.product;
        this.type = builder.type;
        this.tradingType = builder.type;
        this.price = builder.price;
        this.quantity = builder.quantity;
        this.side = side;
        this.productId = builder.product != null ? builder.product.id : 0;
    }

    protected OrderEntryData(Parcel in) {
        product = in.readParcelable(Product.class.getClassLoader());
        type = in.readInt();
        tradingType = in.readInt();
        side = in.readString();
        price = in.readDouble();
        quantity = in.readDouble();
        leverage = in.readInt();
        settings = in.readInt();
        productId = in.readInt();
    }

    /** The product the order is for; the order form's market. */
    public Product getMarket() {
        return product;
    }

    public String getProductCode() {
        return product != null ? product.code : null;
    }

    public int getLeverage() {
        return leverage;
    }

    public boolean isBuy() {
        return SIDE_BUY.equalsIgnoreCase(side);
    }

    public boolean isSell() {
        return SIDE_SELL.equalsIgnoreCase(side);
    }

    public boolean isSellSide() {
        return isSell();
    }

    public boolean isSpot() {
        return tradingType == Product.SPOT_MARKET;
    }

    public boolean isMargin() {
        return tradingType == Product.MARGIN_MARKET;
    }

    public boolean isCfd() {
        return tradingType == Product.INFINITY_MARKET;
    }

    public boolean isInfinity() {
        return isCfd();
    }

    public boolean isPerpetual() {
        return tradingType == Product.PERPETUAL_MARKET;
    }

    /** A spot order pays in cash, without leverage. */
    public boolean isCash() {
        return isSpot();
    }

    /** An order on the spot market. */
    public boolean isMarket() {
        return isSpot();
    }

    /** Spot orders take no collateral, so no haircut applies to them. */
    public boolean isHaircutExempt() {
        return isSpot();
    }

    /** A plain spot order, without margin settings. */
    public boolean isSimpleOrder() {
        return isSpot();
    }

    /** Ready once it has a product. */
    public boolean isReady() {
        return product != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(product, flags);
        dest.writeInt(type);
        dest.writeInt(tradingType);
        dest.writeString(side);
        dest.writeDouble(price);
        dest.writeDouble(quantity);
        dest.writeInt(leverage);
        dest.writeInt(settings);
        dest.writeInt(productId);
    }

    public static final Creator<OrderEntryData> CREATOR = new Creator<OrderEntryData>() {
        @Override
        public OrderEntryData createFromParcel(Parcel in) {
            return new OrderEntryData(in);
        }

        @Override
        public OrderEntryData[] newArray(int size) {
            return new OrderEntryData[size];
        }
    };

    public static class Builder {
        public Product product;
        public int type;
        public double price;
        public double quantity;
    }
}
