package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The maintenance_config part of the remote app config: whether the service is under
 * maintenance, and the scheduled window (times as the config writes them). Handed to the
 * maintenance screen as a Parcelable.
 */
public class MaintenanceConfig implements Parcelable {

    public static final Creator<MaintenanceConfig> CREATOR = new Creator<MaintenanceConfig>() {
        @Override
        public MaintenanceConfig createFromParcel(Parcel in) {
            return new MaintenanceConfig(in);
        }

        @Override
        public MaintenanceConfig[] newArray(int size) {
            return new MaintenanceConfig[size];
        }
    };

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("from_time")
    public String fromTime;

    @SerializedName("to_time")
    public String toTime;

    public MaintenanceConfig() {
    }

    protected MaintenanceConfig(Parcel in) {
        enabled = in.readByte() != 0;
        fromTime = in.readString();
        toTime = in.readString();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(fromTime);
        dest.writeString(toTime);
    }
}
