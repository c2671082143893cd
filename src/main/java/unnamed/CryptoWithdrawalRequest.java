/*
 * Withdrawal request body that Gson serializes as an auth code plus a nested crypto withdrawal
 * object, and that can also travel through a Parcel. A Builder collects the flat fields, which the
 * constructor packs into the nested object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CryptoWithdrawalRequest implements Parcelable {
    public static final Parcelable.Creator<CryptoWithdrawalRequest> CREATOR = new Creator<CryptoWithdrawalRequest>() {

        @Override
        public CryptoWithdrawalRequest createFromParcel(Parcel source) {
            return new CryptoWithdrawalRequest(source);
        }

        @Override
        public CryptoWithdrawalRequest[] newArray(int size) {
            return new CryptoWithdrawalRequest[size];
        }
    };

    @SerializedName("auth_code")
    public String authCode;

    @SerializedName("crypto_withdrawal")
    public CryptoWithdrawal cryptoWithdrawal;

    @Override
    public int describeContents() {
        return 0;
    }

    public CryptoWithdrawalRequest(Builder builder) {
        // The builder's currency, amount, address and transfer type go into the nested object in
        // that argument order; authCode stays at the top level.
        this.cryptoWithdrawal = new CryptoWithdrawal(builder.currency, builder.amount, builder.address, builder.transferType);
        this.authCode = builder.authCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads the nested object first and
        // the auth code second.
        dest.writeParcelable(this.cryptoWithdrawal, flags);
        dest.writeString(this.authCode);
    }

    public CryptoWithdrawalRequest(Parcel in) {
        this.cryptoWithdrawal = in.readParcelable(CryptoWithdrawal.class.getClassLoader());
        this.authCode = in.readString();
    }

    public static class Builder {
        public String authCode;
        public String currency;
        public String amount;
        public String address;
        public String transferType;
    }
}
