/*
 * Gson response model holding the caller's current country ISO code and the list of countries,
 * plus a 24-hour freshness check against the mTimestamp inherited from BaseResponse. Each Country
 * can be sent through an Android Parcel, with its fields written and read in one fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryList extends BaseResponse {

    private static final long CACHE_TIMEOUT = 1000 * 60 * 60 * 24; //24 hours

    @SerializedName("current_country_iso_code")
    public String currentIsoCode;

    @SerializedName("countries")
    public ArrayList<Country> countries;

    /**
     * Valid only while less than 24 hours have passed since mTimestamp; for example, a timestamp
     * 25 hours old gives false.
     */
    public boolean isCacheValid() {
        return System.currentTimeMillis() - this.mTimestamp < CACHE_TIMEOUT;
    }

    public static class Country implements Parcelable {
        @SerializedName("name")
        public String name;

        @SerializedName("iso_code")
        public String isoCode;

        @SerializedName("code")
        public String code;

        @SerializedName("restricted")
        public boolean isRestricted;

        public Country() {
        }

        /** A country open to sign-up: one the server does not mark restricted. */
        public boolean isAllowed() {
            return !isRestricted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.isoCode);
            dest.writeString(this.code);
            // The flag is written as a single byte, 1 or 0, and the reading constructor treats any
            // nonzero byte as true.
            dest.writeByte(this.isRestricted ? (byte) 1 : (byte) 0);
        }

        /**
         * Must read in the same order writeToParcel writes: name, isoCode, code, then the
         * restricted byte. Reordering either side would put values into the wrong fields.
         */
        public Country(Parcel in) {
            this.name = in.readString();
            this.isoCode = in.readString();
            this.code = in.readString();
            this.isRestricted = in.readByte() != 0;
        }

        public static final Creator<Country> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return new Country(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new Country[size];
            }
        };
    }
}
