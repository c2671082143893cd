package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable id with a name and an optional label. The getters return an empty string instead of
 * null.
 */
public class ParcelableItem2 implements Parcelable {
    public static final Parcelable.Creator<ParcelableItem2> CREATOR = new Parcelable.Creator<ParcelableItem2>() {

        @Override
        public ParcelableItem2 createFromParcel(Parcel parcel) {
            return new ParcelableItem2(parcel);
        }

        @Override
        public ParcelableItem2[] newArray(int i) {
            return new ParcelableItem2[i];
        }
    };
    public int id;
    public String label;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order id, name, label must match the parcel constructor exactly.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.label);
    }

    /**
     * This two-argument form leaves label null, which getLabel reports as an empty string.
     */
    public ParcelableItem2(String str, int i) {
        this.name = str;
        this.label = null;
        this.id = i;
    }

    public ParcelableItem2(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.label = parcel.readString();
    }

    public ParcelableItem2(String str, String str2, int i) {
        this.name = str;
        this.label = str2;
        this.id = i;
    }

    public String getLabel() {
        String str = this.label;
        return str == null ? "" : str;
    }

    public String getName() {
        String str = this.name;
        return str == null ? "" : str;
    }
}
