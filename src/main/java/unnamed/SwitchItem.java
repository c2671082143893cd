package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A settings row with a switch: the row's name and id, its checked state, and whether the state
 * is still loading (the switch is hidden until it is known).
 */
public class SwitchItem extends SettingItem {
    public static final Parcelable.Creator<SwitchItem> CREATOR = new Parcelable.Creator<SwitchItem>() {
        @Override
        public SwitchItem createFromParcel(Parcel parcel) {
            return new SwitchItem(parcel);
        }

        @Override
        public SwitchItem[] newArray(int size) {
            return new SwitchItem[size];
        }
    };

    public boolean checked;
    public boolean loading = true;

    public SwitchItem(String name, int id) {
        super(name, id);
    }

    public SwitchItem(Parcel parcel) {
        super(parcel);
        this.checked = parcel.readInt() == 1;
        this.loading = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(checked ? 1 : 0);
        parcel.writeInt(loading ? 1 : 0);
    }
}
