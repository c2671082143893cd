package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The settings object of a user: the two-factor method in use ("ga" once Google Authenticator is
 * on) and the currency trading fees are paid in ("QASH" once fee payment in QASH is on).
 */
public class UserSettings implements Parcelable {

    public static final Creator<UserSettings> CREATOR = new Creator<UserSettings>() {
        @Override
        public UserSettings createFromParcel(Parcel in) {
            return new UserSettings(in);
        }

        @Override
        public UserSettings[] newArray(int size) {
            return new UserSettings[size];
        }
    };

    @SerializedName("two_factor_method")
    public String twoFactorMethod;

    @SerializedName("fee_currency")
    public String feeCurrency;

    public UserSettings() {
    }

    protected UserSettings(Parcel in) {
        twoFactorMethod = in.readString();
        feeCurrency = in.readString();
    }

    public String getTwoFactorMethod() {
        return twoFactorMethod;
    }

    public void setTwoFactorMethod(String twoFactorMethod) {
        this.twoFactorMethod = twoFactorMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(twoFactorMethod);
        dest.writeString(feeCurrency);
    }
}
