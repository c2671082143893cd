/*
 * A bank account record whose annotated fields Gson fills from the JSON keys named in
 * SerializedName, and which Android Parcel carries between components. The Parcel constructor
 * reads fields in the order writeToParcel writes them, and CREATOR hands that constructor to the
 * platform. displayName is the one field with no SerializedName annotation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankAccount implements Parcelable {
    @SerializedName("id")
    public long id;

    @SerializedName("acc_name")
    public String accName;

    @SerializedName("bank_branch")
    public String bankBranch;

    @SerializedName("acc_number")
    public String accNumber;

    @SerializedName("address")
    public String address;

    @SerializedName("swift")
    public String swift;

    @SerializedName("status")
    public String status;

    @SerializedName("bank")
    public String bank;

    @SerializedName("bank_statement_filename")
    public String bankStatementFilename;

    @SerializedName("reason_new_or_amendment")
    public String reasonNewOrAmendment;

    @SerializedName("swift_check")
    public boolean swiftCheck;

    public String displayName;
    @SerializedName("bank_statement")
    public BankStatementInfo bankStatement;
    @SerializedName("id_document")
    public BankDocumentInfo idDocument;

    @SerializedName("joint_acc_name")
    public String jointAccName;

    public BankAccount() {
        // empty constructor
    }

    /**
     * Reads each field in the order writeToParcel writes it. Adding or moving a field in one
     * method without the other shifts every later read onto the wrong value.
     */
    public BankAccount(Parcel in) {
        id = in.readLong();
        accName = in.readString();
        bankBranch = in.readString();
        accNumber = in.readString();
        address = in.readString();
        swift = in.readString();
        status = in.readString();
        bank = in.readString();
        bankStatementFilename = in.readString();
        reasonNewOrAmendment = in.readString();
        // The boolean travels as a single byte: 1 for true, 0 for false, and any nonzero byte
        // reads back as true.
        swiftCheck = in.readByte() != 0;
        displayName = in.readString();
        // Nested objects are read with this class's class loader. A null written by
        // writeParcelable comes back as null.
        bankStatement = in.readParcelable(getClass().getClassLoader());
        idDocument = in.readParcelable(getClass().getClassLoader());
        jointAccName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(accName);
        dest.writeString(bankBranch);
        dest.writeString(accNumber);
        dest.writeString(address);
        dest.writeString(swift);
        dest.writeString(status);
        dest.writeString(bank);
        dest.writeString(bankStatementFilename);
        dest.writeString(reasonNewOrAmendment);
        dest.writeByte((byte) (swiftCheck ? 1 : 0));
        dest.writeString(displayName);
        dest.writeParcelable(bankStatement, flags);
        dest.writeParcelable(idDocument, flags);
        dest.writeString(jointAccName);
    }

    /**
     * The platform looks up this static CREATOR field to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<BankAccount> CREATOR = new Creator<BankAccount>() {
        @Override
        public BankAccount createFromParcel(Parcel in) {
            return new BankAccount(in);
        }

        @Override
        public BankAccount[] newArray(int size) {
            return new BankAccount[size];
        }
    };
}
