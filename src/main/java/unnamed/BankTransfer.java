/*
 * Bank transfer record that Gson fills from the JSON keys named in the annotations and that
 * Android can pass between components as a Parcelable. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so both lists must change together. Without that,
 * values shift into the wrong fields or the read fails.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankTransfer extends BaseEntity implements Parcelable {

    @SerializedName("id")
    public long id;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("amount")
    public double amount;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("created_at")
    public long createdAt;
    @SerializedName("currency")
    public String currency;
    @SerializedName("status")
    public String status;
    @SerializedName("notes")
    public String notes;
    /**
     * This field and precision carry no SerializedName annotation, but both still travel through
     * the parcel.
     */
    public String currencySymbol;

    /**
     * An object built without a parcel keeps 2. The parcel constructor replaces it with the
     * written value, because initializers run before the constructor body.
     */
    public int precision = 2;


    public BankTransfer(Parcel parcel) {
        id = parcel.readLong();
        userId = parcel.readLong();
        amount = parcel.readDouble();
        bankName = parcel.readString();
        createdAt = parcel.readLong();
        currency = parcel.readString();
        status = parcel.readString();
        notes = parcel.readString();
        currencySymbol = parcel.readString();
        precision = parcel.readInt();

    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(userId);
        parcel.writeDouble(amount);
        parcel.writeString(bankName);
        parcel.writeLong(createdAt);
        parcel.writeString(currency);
        parcel.writeString(status);
        parcel.writeString(notes);
        parcel.writeString(currencySymbol);
        parcel.writeInt(precision);
    }

    /**
     * Android reads this static field to rebuild transfers from a parcel. newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<BankTransfer> CREATOR = new Creator<BankTransfer>() {
        @Override
        public BankTransfer createFromParcel(Parcel in) {
            return new BankTransfer(in);
        }

        @Override
        public BankTransfer[] newArray(int size) {
            return new BankTransfer[size];
        }
    };
}
