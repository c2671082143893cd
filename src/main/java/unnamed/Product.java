/*
 * Trading product model that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Annotated fields map snake_case keys. Others, such as the precisions, market type,
 * display styles and converted rates, keep their Java defaults until something assigns them.
 * Derived getters give a tick size with a fallback based on quotedPrecision, a price band from the
 * average price and its multipliers, and a lowercase name for the market type. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product implements Parcelable{

    /**
     * Values for marketType; getMarketTypeName names MARGIN, INFINITY and PERPETUAL and gives an
     * empty string for NONE, SPOT and anything else.
     */
    public static final int NONE_MARKET = -1;
    public static final int SPOT_MARKET = 0;
    public static final int MARGIN_MARKET = 1;
    public static final int INFINITY_MARKET = 2;
    public static final int PERPETUAL_MARKET = 3;

    /**
     * Decimal places, 2 unless overwritten; because Gson uses the public no-argument constructor,
     * the 2 survives JSON that lacks the field. quotedPrecision also sets the tick size fallback.
     */
    public int quotedPrecision = 2;
    public int basePrecision = 2;
    public int homePrecision = 2;
    /**
     * Not written to the parcel, so a Product rebuilt from a Parcel has a null chartData.
     */
    public List<ChartData> chartData;

    @SerializedName("perpetual_enabled")
    public boolean perpetualEnabled;

    @SerializedName("cfd_enabled")
    public boolean cfdEnabled;

    @SerializedName("margin_enabled")
    public boolean marginEnabled;

    @SerializedName("product_type")
    public String productType;

    // multipliers of the average price for the price band
    @SerializedName("multiplier_up")
    private double multiplierUp;

    /**
     * Like multiplierUp, defaults to 0.0 when the JSON omits it, which turns a valid average price
     * into a band of (0, 0).
     */
    @SerializedName("multiplier_down")
    private double multiplierDown;

    public String getQuotedDisplayStyle() {
        return quotedDisplayStyle;
    }

    public void setQuotedDisplayStyle(String displayStyle) {
        this.quotedDisplayStyle = displayStyle;
    }

    private String quotedDisplayStyle;

    public String getBaseDisplayStyle() {
        return baseDisplayStyle;
    }

    public void setBaseDisplayStyle(String displayStyle) {
        this.baseDisplayStyle = displayStyle;
    }

    private String baseDisplayStyle;

    //market type for product, one of the *_MARKET constants
    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    private int marketType;

    public double getNextSettlementTime() {
        return nextSettlementTime;
    }

    /**
     * Unlike the other setters, returns the value it has just stored.
     */
    public double setNextSettlementTime(double nextSettlementTime) {
        this.nextSettlementTime = nextSettlementTime;
        return nextSettlementTime;
    }

    private double nextSettlementTime;

    public boolean isPerpetual() {
        // Compares case-insensitively, so PERPETUAL and perpetual both match; a null productType
        // gives false.
        return "Perpetual".equalsIgnoreCase(productType);
    }

    @SerializedName("id")
    public int id;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("market_ask")
    public double marketAsk;

    @SerializedName("market_bid")
    public double marketBid;

    @SerializedName("indicator")
    public int indicator;

    @SerializedName("currency")
    public String fundingCurrency;

    @SerializedName("currency_pair_code")
    public String currencyPairCode;

    @SerializedName("symbol")
    public String symbol;

    @SerializedName("btc_minimum_withdraw")
    public double btcMinimumWithdraw;

    @SerializedName("fiat_minimum_withdraw")
    public double fiatMinimumWithdraw;

    @SerializedName("pusher_channel")
    public String pusherChannel;

    @SerializedName("taker_fee")
    public double takerFee;

    @SerializedName("maker_fee")
    public double makerFee;

    @SerializedName("low_market_bid")
    public double lowMarketBid;

    @SerializedName("high_market_ask")
    public double highMarketAsk;

    @SerializedName("volume_24h")
    public double volume24h;

    @SerializedName("last_price_24h")
    public double lastPrice24h;

    @SerializedName("last_traded_price")
    public double lastTradedPrice;

    @SerializedName("last_traded_quantity")
    public double lastTradedQuantity;

    @SerializedName("last_event_timestamp")
    public double lastEventTimestamp;

    @SerializedName("quoted_currency")
    public String quotedCurrency;

    @SerializedName("base_currency")
    public String baseCurrency;

    @SerializedName("exchange_rate")
    public double exchangeRate;

    @SerializedName("disabled")
    public boolean disabled;

    /**
     * Boxed so that a missing JSON value stays null and is not confused with 0; getTickSize treats
     * null as absent.
     */
    @SerializedName("tick_size")
    private Double tickSize;

    /**
     * Boxed for the same reason; getPriceBand returns null while it is null.
     */
    @SerializedName("average_price")
    private Double averagePrice;

    @SerializedName("index_price")
    public double indexPrice;

    @SerializedName("mark_price")
    public double markPrice;

    @SerializedName("fair_price")
    public double fairPrice;

    @SerializedName("funding_rate")
    public double fundingRate;

    public Product() {
    }

    /**
     * These four fields carry no SerializedName and are written to the parcel along with the JSON
     * fields.
     */
    public double convertedExchangeRate;
    public boolean isQuotedInFiat = false;
    public double btcExchangeRate;
    public String baseSymbol;

    public double getTickSize() {
        // Null is tested first to avoid unboxing it, and NaN needs its own test because NaN <= 0
        // is false. The fallback is one unit of the last quoted decimal: quotedPrecision 4 gives 1
        // / 10^4 = 0.0001.
        if(this.tickSize == null || this.tickSize <= 0 || this.tickSize.isNaN() || this.tickSize.isInfinite()) {
            return 1 / Math.pow(10, this.quotedPrecision);
        }

        return this.tickSize;
    }

    public int getTickDecimals() {
        // Works from the effective tick size, so a missing or invalid tickSize yields the decimals
        // of the fallback value.
        return FormatUtils.getDecimalPlaces(getTickSize());
    }

    public Pair<Double, Double> getPriceBand() {
        if(averagePrice == null || averagePrice <= 0) {
            // Callers must handle null, which is returned when the average price is missing, zero
            // or negative.
            return null;
        }

        // Lower bound first: an average of 100 with multiplierDown 0.5 and multiplierUp 2 gives
        // (50, 200).
        return new Pair<>(averagePrice * multiplierDown, averagePrice * multiplierUp);
    }

    public String getMarketTypeName() {
        final int marketType = this.marketType;
        if (marketType == MARGIN_MARKET) {
            return "margin";
        } else if (marketType == INFINITY_MARKET) {
            return "cfd";
        } else if (marketType == PERPETUAL_MARKET) {
            return "perpetual";
        }
        return "";
    }

    public RateCurrency getBaseCurrencyInfo() {
        // Creates a new RateCurrency on every call from the base currency code, with false as its
        // second argument.
        return new RateCurrency(baseCurrency, false);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, dropping or reordering a field on
     * only one side shifts every later read and corrupts the rebuilt object.
     */
    public Product(Parcel in) {
        id = in.readInt();
        productType = in.readString();
        code = in.readString();
        name = in.readString();
        marketAsk = in.readDouble();
        marketBid = in.readDouble();
        indicator = in.readInt();
        fundingCurrency = in.readString();
        currencyPairCode = in.readString();
        symbol = in.readString();
        btcMinimumWithdraw = in.readDouble();
        fiatMinimumWithdraw = in.readDouble();
        pusherChannel = in.readString();
        takerFee = in.readDouble();
        makerFee = in.readDouble();
        lowMarketBid = in.readDouble();
        highMarketAsk = in.readDouble();
        volume24h = in.readDouble();
        lastPrice24h = in.readDouble();
        lastTradedPrice = in.readDouble();
        lastTradedQuantity = in.readDouble();
        quotedCurrency = in.readString();
        baseCurrency = in.readString();
        exchangeRate = in.readDouble();
        // Booleans travel as one byte, and any nonzero byte means true.
        disabled = in.readByte() != 0;
        quotedPrecision = in.readInt();
        basePrecision = in.readInt();
        homePrecision = in.readInt();
        convertedExchangeRate = in.readDouble();
        isQuotedInFiat = in.readByte() != 0;
        btcExchangeRate = in.readDouble();
        baseSymbol = in.readString();
        marketType = in.readInt();
        quotedDisplayStyle = in.readString();
        baseDisplayStyle = in.readString();
        indexPrice = in.readDouble();
        markPrice = in.readDouble();
        fairPrice = in.readDouble();
        fundingRate = in.readDouble();
        nextSettlementTime = in.readDouble();
        // readValue pairs with writeValue and restores null as null, so getTickSize and
        // getPriceBand behave the same after a round trip.
        tickSize = (Double) in.readValue(Double.class.getClassLoader());
        averagePrice = (Double) in.readValue(Double.class.getClassLoader());
        multiplierUp = in.readDouble();
        multiplierDown = in.readDouble();
        perpetualEnabled = in.readByte() != 0;
        cfdEnabled = in.readByte() != 0;
        marginEnabled = in.readByte() != 0;
        lastEventTimestamp = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(productType);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeDouble(marketAsk);
        dest.writeDouble(marketBid);
        dest.writeInt(indicator);
        dest.writeString(fundingCurrency);
        dest.writeString(currencyPairCode);
        dest.writeString(symbol);
        dest.writeDouble(btcMinimumWithdraw);
        dest.writeDouble(fiatMinimumWithdraw);
        dest.writeString(pusherChannel);
        dest.writeDouble(takerFee);
        dest.writeDouble(makerFee);
        dest.writeDouble(lowMarketBid);
        dest.writeDouble(highMarketAsk);
        dest.writeDouble(volume24h);
        dest.writeDouble(lastPrice24h);
        dest.writeDouble(lastTradedPrice);
        dest.writeDouble(lastTradedQuantity);
        dest.writeString(quotedCurrency);
        dest.writeString(baseCurrency);
        dest.writeDouble(exchangeRate);
        dest.writeByte(disabled ? (byte) 1 : (byte) 0);
        dest.writeInt(quotedPrecision);
        dest.writeInt(basePrecision);
        dest.writeInt(homePrecision);
        dest.writeDouble(convertedExchangeRate);
        dest.writeByte((byte) (isQuotedInFiat ? 1 : 0));
        dest.writeDouble(btcExchangeRate);
        dest.writeString(baseSymbol);
        dest.writeInt(marketType);
        dest.writeString(quotedDisplayStyle);
        dest.writeString(baseDisplayStyle);
        dest.writeDouble(indexPrice);
        dest.writeDouble(markPrice);
        dest.writeDouble(fairPrice);
        dest.writeDouble(fundingRate);
        dest.writeDouble(nextSettlementTime);
        dest.writeValue(tickSize);
        dest.writeValue(averagePrice);
        dest.writeDouble(multiplierUp);
        dest.writeDouble(multiplierDown);
        dest.writeByte(perpetualEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(cfdEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(marginEnabled ? (byte) 1 : (byte) 0);
        dest.writeDouble(lastEventTimestamp);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates a null-filled
     * array of the requested size.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
