package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A market order as posted to orders; it adds no fields to TradeOrder, so parceling goes entirely
 * through TradeOrder.
 */
public class MarketOrder extends TradeOrder {

    public static final Parcelable.Creator<MarketOrder> CREATOR = new Parcelable.Creator<MarketOrder>() {
        public MarketOrder createFromParcel(Parcel in) {
            return new MarketOrder(in);
        }

        public MarketOrder[] newArray(int size) {
            return new MarketOrder[size];
        }
    };

    public MarketOrder(TradeOrderBuilder builder) {
        super(builder);
    }

    public MarketOrder(Parcel in) {
        super(in);
    }
}
