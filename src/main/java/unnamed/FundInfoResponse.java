/*
 * Gson response model whose "fund_info" key maps to a nested FundInfo. FundInfo is a parcelable
 * record of one fund entry holding id, bank name, amount, currency, notes, transaction id and
 * transfer type. It writes its fields to a Parcel in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FundInfoResponse {
    @SerializedName("fund_info")
    public FundInfo fundInfo;

    public static class FundInfo implements Parcelable {
        public static final Parcelable.Creator<FundInfo> CREATOR = new Parcelable.Creator<FundInfo>() {

            @Override
            public FundInfo createFromParcel(Parcel parcel) {
                return new FundInfo(parcel);
            }

            @Override
            public FundInfo[] newArray(int i) {
                return new FundInfo[i];
            }
        };
        @SerializedName("amount")
        public String amount;
        @SerializedName("bank_name")
        public String bankName;
        @SerializedName("currency")
        public String currency;
        /**
         * The only non-string field; it goes first in the parcel, written as a long.
         */
        @SerializedName("id")
        public long id;
        @SerializedName("notes")
        public String notes;
        @SerializedName("transaction_id")
        public String transactionId;
        @SerializedName("transfer_type")
        public String transferType;

        /**
         * No-argument constructor, so an empty instance can be created and its fields filled in
         * afterwards, for example by Gson.
         */
        public FundInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order must match the Parcel constructor exactly: id, bankName, amount, notes,
            // transactionId, transferType, currency. Swapping two string writes on one side only
            // would silently put values into the wrong fields.
            parcel.writeLong(this.id);
            parcel.writeString(this.bankName);
            parcel.writeString(this.amount);
            parcel.writeString(this.notes);
            parcel.writeString(this.transactionId);
            parcel.writeString(this.transferType);
            parcel.writeString(this.currency);
        }

        /**
         * Reads in exactly the order writeToParcel writes. The amount stays a string, so its text
         * comes back unchanged.
         */
        public FundInfo(Parcel parcel) {
            this.id = parcel.readLong();
            this.bankName = parcel.readString();
            this.amount = parcel.readString();
            this.notes = parcel.readString();
            this.transactionId = parcel.readString();
            this.transferType = parcel.readString();
            this.currency = parcel.readString();
        }
    }
}
