/*
 * Sign-up form data that Gson maps to JSON by the annotated names and that can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same eight fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignUpRequest implements Parcelable {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("country")
    public String country;

    @SerializedName("affiliate_code")
    public String affiliateCode;

    @SerializedName("phone")
    public String phone;

    @SerializedName("skip_newsletter")
    public boolean skipNewsLetter;

    @SerializedName("term_version")
    public int termVersion;

    /**
     * No annotation here, so Gson uses the field name itself as the JSON key.
     */
    public String countryFull;

    public SignUpRequest() {

    }

    /**
     * Zero: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.country);
        dest.writeString(this.affiliateCode);
        dest.writeString(this.phone);
        // The boolean goes out as one byte, 1 or 0; the constructor reads any nonzero byte as
        // true.
        dest.writeByte(this.skipNewsLetter ? (byte) 1 : (byte) 0);
        dest.writeInt(this.termVersion);
        dest.writeString(this.countryFull);
    }

    /**
     * Reads values in exactly the write order; adding a field means adding it at the same position
     * in both methods, or every later value is read from the wrong slot.
     */
    public SignUpRequest(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
        this.country = in.readString();
        this.affiliateCode = in.readString();
        this.phone = in.readString();
        this.skipNewsLetter = in.readByte() != 0;
        this.termVersion = in.readInt();
        this.countryFull = in.readString();
    }

    public static final Creator<SignUpRequest> CREATOR = new Creator<SignUpRequest>() {
        @Override
        public SignUpRequest createFromParcel(Parcel source) {
            return new SignUpRequest(source);
        }

        @Override
        public SignUpRequest[] newArray(int size) {
            return new SignUpRequest[size];
        }
    };

    public static class SignUpRequestBuilder {

        public boolean isSkipNewsletter;
        public String email;
        public String password;
        public String country;
        public String affiliateCode;
        public String lastName;
        public String firstName;
        public int termVersion;
        public int appVendorId;

    }
}
