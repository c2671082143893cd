/*
 * Request body of a crypto withdrawal. Gson serializes it under the snake_case names, and it is
 * passed between Android components as a Parcelable with all four fields carried as strings.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The crypto_withdrawal object of a crypto withdrawal request: currency, amount, destination
 * address and transfer type. Kinds with a memo or sub-address extend it.
 */
public class CryptoWithdrawal implements Parcelable {

    /**
     * The platform uses this to rebuild instances from a parcel through the Parcel constructor,
     * and to allocate typed arrays.
     */
    public static final Creator<CryptoWithdrawal> CREATOR = new Creator<CryptoWithdrawal>() {
        @Override
        public CryptoWithdrawal createFromParcel(Parcel in) {
            return new CryptoWithdrawal(in);
        }

        @Override
        public CryptoWithdrawal[] newArray(int size) {
            return new CryptoWithdrawal[size];
        }
    };

    @SerializedName("currency")
    public String currency;

    /**
     * The amount is a string, so its decimal text is sent exactly as given, with no floating-point
     * rounding.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("address")
    public String address;

    @SerializedName("transfer_type")
    public String transferType;

    public CryptoWithdrawal(String currency, String amount, String address, String transferType) {
        this.currency = currency;
        this.amount = amount;
        this.address = address;
        this.transferType = transferType;
    }

    /** A copy of source, for kinds that add to it. */
    public CryptoWithdrawal(CryptoWithdrawal source) {
        // Copies the field values; the strings are shared with the source, which is harmless
        // because they are immutable.
        this(source.currency, source.amount, source.address, source.transferType);
    }

    /**
     * Reads in the order writeToParcel writes: currency, amount, address, transferType. A field
     * added to one side must go in the same place on the other, or every later value shifts.
     */
    protected CryptoWithdrawal(Parcel in) {
        currency = in.readString();
        amount = in.readString();
        address = in.readString();
        transferType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeString(amount);
        dest.writeString(address);
        dest.writeString(transferType);
    }
}
