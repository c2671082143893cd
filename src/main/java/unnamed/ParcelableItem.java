/*
 * TradeOrder subclass made Parcelable. Both writing and reading are delegated to TradeOrder, so
 * the parcel layout is whatever TradeOrder writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem extends TradeOrder {
	
	/**
	 * Android finds this static field by the exact name CREATOR. It rebuilds items through the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
		public ParcelableItem createFromParcel(Parcel in) {
			return new ParcelableItem(in);
		}

		public ParcelableItem[] newArray(int size) {
			return new ParcelableItem[size];
		}
	};
	public ParcelableItem(TradeOrderBuilder builder) {
		super(builder);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	public int describeContents() {
		return 0;
	}

	public ParcelableItem(Parcel in) {
		super(in);
	}
}
