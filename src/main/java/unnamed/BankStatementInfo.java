/*
 * Holds a bank account's statement document. Gson parses it from the bank_statement key, and it
 * moves between components as a Parcel that nests the BankDocument's own parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The bank_statement object of a bank account, holding the statement document.
 */
public class BankStatementInfo implements Parcelable {

    public static final Creator<BankStatementInfo> CREATOR = new Creator<BankStatementInfo>() {
        @Override
        public BankStatementInfo createFromParcel(Parcel in) {
            return new BankStatementInfo(in);
        }

        @Override
        public BankStatementInfo[] newArray(int size) {
            return new BankStatementInfo[size];
        }
    };

    @SerializedName("bank_statement")
    public BankDocument document;

    public BankStatementInfo() {
    }

    protected BankStatementInfo(Parcel in) {
        // BankDocument's class loader lets the read find that class's CREATOR; a null document
        // written by writeToParcel reads back as null.
        document = in.readParcelable(BankDocument.class.getClassLoader());
    }

    public BankDocument getDocument() {
        return document;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the flags on to the nested document.
        dest.writeParcelable(document, flags);
    }
}
