/*
 * Holds one trading account's figures, which Gson fills from the JSON keys named in the
 * annotations, the AccountData constructor copies in, or the Parcel constructor restores.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read back in sequence without field names. rawData is not written to the Parcel, so
 * it is null after a round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Account extends BaseResponse implements Parcelable {
    @SerializedName("id")
    public long id;
    @SerializedName("currency")
    public String currency;
    @SerializedName("balance")
    public double balance;
    @SerializedName("reserved_balance")
    public double reservedBalance;
    @SerializedName("pnl")
    public double pnl;
    @SerializedName("margin")
    public double margin;
    @SerializedName("free_margin")
    public double freeMargin;
    @SerializedName("free_balance")
    public double freeBalance;
    @SerializedName("equity")
    public double equity;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("orders_margin")
    public double ordersMargin;
    @SerializedName("maintenance_margin")
    public double maintenanceMargin;
    public JsonObject rawData;

    public boolean isCrypto;
    /**
     * Stays empty unless a caller sets it or it is read from a Parcel.
     */
    public String currencySymbol = "";


    /**
     * Defaults to 2, and the AccountData constructor leaves it at that value.
     */
    public int precision = 2;

    public Account(){

    }

    private static final long CACHE_TIMEOUT = 60 * 1000;

    /**
     * Copies only id, balance, currency, pnl, margin, freeMargin and equity, so every other field
     * keeps its default: reservedBalance is 0.0, precision is 2 and currencySymbol is empty.
     */
    public Account(AccountData accountData){
        id = accountData.id;
        balance = accountData.balance;
        currency = accountData.currency;
        pnl = accountData.pnl;
        margin = accountData.margin;
        freeMargin = accountData.freeMargin;
        equity = accountData.equity;
    }

    public static class AccountData {
        public long id;
        public String currency;
        public double balance;
        public double pnl;
        public double margin;
        public double freeMargin;
        public double equity;

        public WalletAccount account;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any nonzero byte for
     * isCrypto counts as true.
     */
    public Account(Parcel in) {
        id = in.readLong();
        currency = in.readString();
        balance = in.readDouble();
        reservedBalance = in.readDouble();
        pnl = in.readDouble();
        margin = in.readDouble();
        freeMargin = in.readDouble();
        freeBalance = in.readDouble();
        equity = in.readDouble();
        userId = in.readString();
        ordersMargin = in.readDouble();
        maintenanceMargin = in.readDouble();
        isCrypto = in.readByte() != 0;
        currencySymbol = in.readString();
        precision = in.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(currency);
        dest.writeDouble(balance);
        dest.writeDouble(reservedBalance);
        dest.writeDouble(pnl);
        dest.writeDouble(margin);
        dest.writeDouble(freeMargin);
        dest.writeDouble(freeBalance);
        dest.writeDouble(equity);
        dest.writeString(userId);
        dest.writeDouble(ordersMargin);
        dest.writeDouble(maintenanceMargin);
        // Stores the flag as a byte, 1 for true and 0 for false, which the Parcel constructor
        // reads back.
        dest.writeByte((byte) (isCrypto ? 1 : 0));
        dest.writeString(currencySymbol);
        dest.writeInt(precision);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single Account objects and arrays of them from a Parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
