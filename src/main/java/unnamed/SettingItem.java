/*
 * Parcelable setting entry made of an id, a name and an optional label, with getters that turn a
 * null name or label into an empty string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingItem implements Parcelable {
    public static final Parcelable.Creator<SettingItem> CREATOR = new Parcelable.Creator<SettingItem>() {

        @Override
        public SettingItem createFromParcel(Parcel parcel) {
            return new SettingItem(parcel);
        }

        @Override
        public SettingItem[] newArray(int i) {
            return new SettingItem[i];
        }
    };
    public int id;
    public String label;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then name, then label; the Parcel constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.label);
    }

    /**
     * The two-argument form leaves label null, which getLabel then turns into an empty string.
     */
    public SettingItem(String str, int i) {
        this.name = str;
        this.label = null;
        this.id = i;
    }

    public SettingItem(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.label = parcel.readString();
    }

    public SettingItem(String str, String str2, int i) {
        this.name = str;
        this.label = str2;
        this.id = i;
    }

    /**
     * Never returns null: a missing label yields "", so callers can place the result directly into
     * text.
     */
    public String getLabel() {
        String str = this.label;
        return str == null ? "" : str;
    }

    /**
     * Same rule as getLabel: a null name becomes "".
     */
    public String getName() {
        String str = this.name;
        return str == null ? "" : str;
    }
}
