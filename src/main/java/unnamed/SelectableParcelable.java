package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This adds an enabled flag to SettingItem and parcels it as one byte after the base fields.
 */
public class SelectableParcelable extends SettingItem {
    public static final Parcelable.Creator<SelectableParcelable> CREATOR = new Parcelable.Creator<SelectableParcelable>() {
        @Override // android.os.Parcelable.Creator
        public SelectableParcelable createFromParcel(Parcel parcel) {
            return new SelectableParcelable(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SelectableParcelable[] newArray(int size) {
            return new SelectableParcelable[size];
        }
    };
    public boolean enabled;

    @Override // unnamed.SettingItem, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * This sets the subtitle to null.
     */
    public SelectableParcelable(String title, boolean enabled, int id) {
        super(title, null, id);
        this.enabled = enabled;
    }

    public SelectableParcelable(String title, String subtitle, boolean enabled, int id) {
        super(title, subtitle, id);
        this.enabled = enabled;
    }

    public SelectableParcelable(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads as true.
        this.enabled = parcel.readByte() != 0;
    }

    @Override // unnamed.SettingItem, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order id, title, subtitle must match what super(parcel) reads, because the
        // enabled byte is read right after it.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.label);
        // The flag is written as 1 or 0.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    /** The row's title (its name). */
    public String getTitle() {
        return getName();
    }

    /** The row's description (its label, such as a language code). */
    public String getDescription() {
        return getLabel();
    }
}
