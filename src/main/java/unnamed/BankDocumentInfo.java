/*
 * Parcelable wrapper around a single BankDocument, which Gson fills from the "id_document" key.
 * The parcel holds only that nested parcelable: writeToParcel writes it, and the Parcel
 * constructor reads it back through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankDocumentInfo implements Parcelable {
    public static final Parcelable.Creator<BankDocumentInfo> CREATOR = new Parcelable.Creator<BankDocumentInfo>() {

        @Override
        public BankDocumentInfo createFromParcel(Parcel parcel) {
            return new BankDocumentInfo(parcel);
        }

        @Override
        public BankDocumentInfo[] newArray(int i) {
            return new BankDocumentInfo[i];
        }
    };
    @SerializedName("id_document")
    public BankDocument bankDocument;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.bankDocument, i);
    }

    public BankDocumentInfo(Parcel parcel) {
        // Uses BankDocument's own class loader so that the nested parcelable's class can be
        // resolved when it is unparcelled.
        this.bankDocument = (BankDocument) parcel.readParcelable(BankDocument.class.getClassLoader());
    }
}
