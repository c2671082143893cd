/*
 * Holds the display and fallback styles for crypto amounts and prices, read from JSON through Gson
 * or passed between Android components as a Parcelable. Each getter returns the primary style if
 * it is one of the six known names, otherwise the fallback if that is known, and otherwise MAX.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DisplayStyleConfig implements Parcelable {

    /**
     * These six constants are the only strings isValidStyle accepts.
     */
    public static final String SHOW_FULL = "show_full";
    public static final String SCALE_TO_FIT = "scale_to_fit";
    public static final String ELLIPSIS = "ellipsis";
    public static final String TRUNCATE_TO_FIT = "truncate_to_fit";
    public static final String MAX = "max";
    public static final String FLEX = "flex";

    @SerializedName("crypto_display_style")
    private String cryptoDisplayStyle = MAX;

    @SerializedName("crypto_fallback_style")
    private String cryptoFallbackStyle = MAX;

    @SerializedName("price_display_style")
    private String priceDisplayStyle = MAX;

    @SerializedName("price_fallback_style")
    private String priceFallbackStyle = MAX;

    public DisplayStyleConfig() {
    }

    public String getCryptoStyle() {
        // Example: with a display style of "bogus" and a fallback of "ellipsis", the first check
        // fails and "ellipsis" is returned.
        if (isValidStyle(this.cryptoDisplayStyle)) {
            return cryptoDisplayStyle;
        }

        if (isValidStyle(this.cryptoFallbackStyle)) {
            return cryptoFallbackStyle;
        }

        return MAX;
    }

    public String getPriceStyle() {
        if (isValidStyle(this.priceDisplayStyle)) {
            return priceDisplayStyle;
        }

        if (isValidStyle(this.priceFallbackStyle)) {
            return priceFallbackStyle;
        }

        return MAX;
    }

    public final boolean isValidStyle(String style) {
        // The null check comes first because a switch on a null String throws
        // NullPointerException.
        if (style == null) return false;

        switch (style) {
            case SHOW_FULL:
            case SCALE_TO_FIT:
            case MAX:
            case FLEX:
            case ELLIPSIS:
            case TRUNCATE_TO_FIT:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the Parcel constructor must read them back in
        // that same order.
        dest.writeString(this.cryptoDisplayStyle);
        dest.writeString(this.cryptoFallbackStyle);
        dest.writeString(this.priceDisplayStyle);
        dest.writeString(this.priceFallbackStyle);
    }

    public DisplayStyleConfig(Parcel in) {
        // A parcelled null comes back as null, and the getters then skip it as invalid.
        this.cryptoDisplayStyle = in.readString();
        this.cryptoFallbackStyle = in.readString();
        this.priceDisplayStyle = in.readString();
        this.priceFallbackStyle = in.readString();
    }

    public static final Creator<DisplayStyleConfig> CREATOR = new Creator<DisplayStyleConfig>() {
        @Override
        public DisplayStyleConfig createFromParcel(Parcel source) {
            return new DisplayStyleConfig(source);
        }

        @Override
        public DisplayStyleConfig[] newArray(int size) {
            return new DisplayStyleConfig[size];
        }
    };
}
