/*
 * Withdrawal record read by Gson from JSON and passed between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor; getTimestamp exposes createdAt as the entity's
 * time.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Withdrawal extends BaseEntity implements Parcelable {
    @SerializedName("id")
    public long id;

    @SerializedName("currency")
    public String currency;

    @SerializedName("amount")
    public double amount;

    @SerializedName("state")
    public String state;

    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("bank_account")
    public BankAccount bankAccount;

    /**
     * currencySymbol and precision have no SerializedName, so Gson uses their field names.
     */
    public String currencySymbol;
    /**
     * Two decimal places by default; a parceled copy takes whatever precision was written.
     */
    public int precision = 2;

    /**
     * Boxed Double so an absent fee stays null rather than zero.
     */
    @SerializedName("withdrawal_fee")
    public Double withdrawFee;

    @SerializedName("address")
    public String address;

    @SerializedName("bank_fee")
    public Double bankFee;

    public Withdrawal() {
    }

    /**
     * Each read must match the type and position of its write; inserting or reordering one field
     * shifts every later one.
     */
    public Withdrawal(Parcel parcel) {
        id = parcel.readLong();
        currency = parcel.readString();
        amount = parcel.readDouble();
        state = parcel.readString();
        createdAt = parcel.readLong();
        bankAccount = parcel.readParcelable(BankAccount.class.getClassLoader());
        currencySymbol = parcel.readString();
        precision = parcel.readInt();
        // readValue restores a null written by writeValue, keeping a missing fee null.
        withdrawFee = (Double) parcel.readValue(Double.class.getClassLoader());
        address = parcel.readString();
        bankFee = (Double) parcel.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public long getTimestamp() {
        return createdAt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(currency);
        parcel.writeDouble(amount);
        parcel.writeString(state);
        parcel.writeLong(createdAt);
        parcel.writeParcelable(bankAccount, flags);
        parcel.writeString(currencySymbol);
        parcel.writeInt(precision);
        parcel.writeValue(withdrawFee);
        parcel.writeString(address);
        parcel.writeValue(bankFee);
    }

    public static final Parcelable.Creator<Withdrawal> CREATOR = new Parcelable.Creator() {
        public Withdrawal createFromParcel(Parcel in) {
            return new Withdrawal(in);
        }

        public Withdrawal[] newArray(int size) {
            return new Withdrawal[size];
        }
    };

}
