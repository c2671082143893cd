/*
 * Parcelable set of rounding precisions for crypto amounts, prices and funding, plus a display
 * style config. Instances come from the style constructor, the Builder or a Parcel.
 * getPrecisionFor and getRoundingName map a rounding type code to a precision and a style name.
 * The display style is created lazily when absent, and the parcel layout is the style followed by
 * the three ints in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PrecisionOptions implements Parcelable {
    public static final Creator<PrecisionOptions> CREATOR = new Creator<PrecisionOptions>() {

        @Override // android.os.Parcelable.Creator
        public PrecisionOptions createFromParcel(Parcel parcel) {
            return new PrecisionOptions(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public PrecisionOptions[] newArray(int i) {
            return new PrecisionOptions[i];
        }
    };
    private DisplayStyleConfig displayStyle;
    private int maxCryptoPrecision;
    private int maxFundingPrecision;
    private int maxPricePrecision;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public PrecisionOptions(DisplayStyleConfig displayStyleConfig) {
        this.maxCryptoPrecision = 2;
        this.maxPricePrecision = 2;
        this.maxFundingPrecision = -1;
        this.displayStyle = displayStyleConfig;
    }

    // 1 selects the price precision, 2 the funding precision, anything else the crypto precision
    public int getPrecisionFor(int roundingType) {
        return roundingType != 1 ? roundingType != 2 ? this.maxCryptoPrecision : this.maxFundingPrecision : this.maxPricePrecision;
    }

    /**
     * Type 1 uses the price style, 2 the fixed name truncate_to_fit, any other the crypto style;
     * both style reads go through getDisplayStyle, so a missing style is created first.
     */
    public String getRoundingName(int roundingType) {
        if (roundingType != 1) {
            return roundingType != 2 ? getDisplayStyle().getCryptoStyle() : "truncate_to_fit";
        }
        return getDisplayStyle().getPriceStyle();
    }

    public DisplayStyleConfig getDisplayStyle() {
        // Also covers a style that came back null from a Parcel.
        if (this.displayStyle == null) {
            this.displayStyle = new DisplayStyleConfig();
        }
        return this.displayStyle;
    }

    public int getMaxCryptoPrecision() {
        return this.maxCryptoPrecision;
    }

    public void setMaxCryptoPrecision(int i) {
        this.maxCryptoPrecision = i;
    }

    public int getMaxPricePrecision() {
        return this.maxPricePrecision;
    }

    public void setMaxPricePrecision(int i) {
        this.maxPricePrecision = i;
    }

    public int getMaxFundingPrecision() {
        return this.maxFundingPrecision;
    }

    public void setMaxFundingPrecision(int i) {
        this.maxFundingPrecision = i;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the raw field, which may be null; the Parcel constructor must read in exactly
        // this order: style, crypto, price, funding.
        parcel.writeParcelable(this.displayStyle, i);
        parcel.writeInt(this.maxCryptoPrecision);
        parcel.writeInt(this.maxPricePrecision);
        parcel.writeInt(this.maxFundingPrecision);
    }

    public PrecisionOptions(Parcel parcel) {
        // Defaults are set first and then all overwritten by the parcel values.
        this.maxCryptoPrecision = 2;
        this.maxPricePrecision = 2;
        this.maxFundingPrecision = -1;
        this.displayStyle = (DisplayStyleConfig) parcel.readParcelable(DisplayStyleConfig.class.getClassLoader());
        this.maxCryptoPrecision = parcel.readInt();
        this.maxPricePrecision = parcel.readInt();
        this.maxFundingPrecision = parcel.readInt();
    }

    /**
     * The Builder has no method that sets displayStyle, so it arrives null here and
     * getDisplayStyle creates one on first use.
     */
    private PrecisionOptions(Builder builder) {
        this(builder.displayStyle);
        this.maxCryptoPrecision = builder.maxCryptoPrecision;
        this.maxPricePrecision = builder.maxPricePrecision;
        this.maxFundingPrecision = builder.maxFundingPrecision;
    }

    /**
     * Builder fields start at 0, not at the constructor's 2, 2 and -1, so any precision left unset
     * ends up 0 in the built object.
     */
    public static final class Builder {
        private DisplayStyleConfig displayStyle;
        private int maxCryptoPrecision;
        private int maxFundingPrecision;
        private int maxPricePrecision;

        public Builder withMaxCryptoPrecision(int i) {
            this.maxCryptoPrecision = i;
            return this;
        }

        public Builder withMaxPricePrecision(int i) {
            this.maxPricePrecision = i;
            return this;
        }

        public Builder withMaxFundingPrecision(int i) {
            this.maxFundingPrecision = i;
            return this;
        }

        public PrecisionOptions build() {
            return new PrecisionOptions(this);
        }
    }
}
