/*
 * Parcelable holder of trading settings, filled by Gson: the funding currency, trading modes for
 * margin, infinity and perpetual trading, two margin types, and a leverage level. writeToParcel
 * and the Parcel constructor must keep the same field order, because a parcel carries values
 * without names. Gson fills marginTradingMode from either the marginTradingMode key or the
 * marginMode key.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TradingConfig implements Parcelable {

    public static final String TRADING_MODE_PERPETUAL_DEFAULT = "netout";
    public static final String TRADING_MODE_DEFAULT = "two_direction";
    public static final String MARGIN_TYPE_DEFAULT = "cross";
    public static final String MARGIN_TYPE_PERPETUAL_DEFAULT = "isolated";
    public static final int LEVERAGE_LEVEL_DEFAULT = 4;
    public static final int INF_PERP_LEVERAGE_LEVEL_DEFAULT = 4;

    private String fundingCurrency;

    /**
     * Either JSON name fills this field; when both are present, Gson keeps the one it reads last.
     */
    @SerializedName(
            value = "marginTradingMode",
            alternate = {"marginMode"}
    )
    private String marginTradingMode;
    private String infinityTradingMode;
    private String perpetualTradingMode;
    private String marginType;
    /**
     * Public, with no getter or setter unlike the other fields, yet still carried through the
     * parcel like the rest.
     */
    public int leverageLevel;
    private String perpetualMarginType;

    public static final Creator<TradingConfig> CREATOR = new Creator<TradingConfig>() {
        @Override
        public TradingConfig createFromParcel(Parcel source) {
            return new TradingConfig(source);
        }

        @Override
        public TradingConfig[] newArray(int size) {
            return new TradingConfig[size];
        }
    };

    public String getFundingCurrency() {
        return fundingCurrency;
    }

    public String getInfinityTradingMode() {
        return infinityTradingMode;
    }

    public String getMarginTradingMode() {
        return marginTradingMode;
    }

    public String getMarginType() {
        return marginType;
    }

    public String getPerpetualMarginType() {
        return perpetualMarginType;
    }

    public String getPerpetualTradingMode() {
        return perpetualTradingMode;
    }

    /**
     * The match ignores case, so "Isolated" counts; null, "cross" or any other value gives false.
     */
    public boolean isMarginTypeIsolated() {
        return "isolated".equalsIgnoreCase(marginType);
    }

    public boolean isPerpetualMarginTypeIsolated() {
        return "isolated".equalsIgnoreCase(perpetualMarginType);
    }

    /**
     * Only null counts as absent; any set string counts, even one that is not a known margin type.
     */
    public boolean hasMarginType() {
        return marginType != null;
    }

    public void setFundingCurrency(String fundingCurrency) {
        this.fundingCurrency = fundingCurrency;
    }

    public void setInfinityTradingMode(String infinityTradingMode) {
        this.infinityTradingMode = infinityTradingMode;
    }

    public void setMarginTradingMode(String marginTradingMode) {
        this.marginTradingMode = marginTradingMode;
    }

    public void setMarginType(String marginType) {
        this.marginType = marginType;
    }

    public void setPerpetualMarginType(String perpetualMarginType) {
        this.perpetualMarginType = perpetualMarginType;
    }

    public void setPerpetualTradingMode(String perpetualTradingMode) {
        this.perpetualTradingMode = perpetualTradingMode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. leverageLevel is an int written
        // between marginType and perpetualMarginType, so moving any write shifts every read after
        // it.
        dest.writeString(fundingCurrency);
        dest.writeString(marginTradingMode);
        dest.writeString(infinityTradingMode);
        dest.writeString(perpetualTradingMode);
        dest.writeString(marginType);
        dest.writeInt(leverageLevel);
        dest.writeString(perpetualMarginType);
    }

    public TradingConfig(Parcel in) {
        fundingCurrency = in.readString();
        marginTradingMode = in.readString();
        infinityTradingMode = in.readString();
        perpetualTradingMode = in.readString();
        marginType = in.readString();
        leverageLevel = in.readInt();
        perpetualMarginType = in.readString();
    }

    /**
     * Leaves every string null and leverageLevel at 0; the *_DEFAULT constants are not applied
     * here.
     */
    public TradingConfig() {

    }

}
