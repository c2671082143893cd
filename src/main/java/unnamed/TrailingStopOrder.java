/*
 * Trade order that adds a trailing stop type and value, read from the JSON keys named in the
 * annotations. It is built either from a TradeOrder builder or from a parcel. The parcel
 * constructor reads the value, then the type, in the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrailingStopOrder extends TradeOrder {

    @SerializedName("trailing_stop_type")
    public String trailingStopType;

    @SerializedName("trailing_stop_value")
    public double trailingStopValue;

    public TrailingStopOrder(TradeOrder.TradeOrderBuilder builder) {
        super(builder);
        trailingStopType = builder.trailingStopType;
        trailingStopValue = builder.trailingStopValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parent's fields go first, so super(parcel) reads them back before this class reads
        // its own two.
        super.writeToParcel(parcel, flags);
        parcel.writeDouble(trailingStopValue);
        parcel.writeString(trailingStopType);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public TrailingStopOrder(Parcel parcel) {
        super(parcel);
        trailingStopValue = parcel.readDouble();
        trailingStopType = parcel.readString();
    }

    /**
     * Lets Android rebuild this subclass, not just a TradeOrder, from a parcel.
     */
    public static final Parcelable.Creator<TrailingStopOrder> CREATOR = new Parcelable.Creator<TrailingStopOrder>() {
        @Override
        public TrailingStopOrder createFromParcel(Parcel in) {
            return new TrailingStopOrder(in);
        }

        @Override
        public TrailingStopOrder[] newArray(int size) {
            return new TrailingStopOrder[size];
        }
    };
}
