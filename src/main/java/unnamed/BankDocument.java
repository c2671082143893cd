/*
 * Carries one uploaded document's image URL, filled by Gson from the url key and passed between
 * Android components as a Parcel. The parcel holds only that string: writeToParcel writes it, and
 * the protected constructor, reached through CREATOR, reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded document of a bank account (statement or ID), known by the URL of its image.
 */
public class BankDocument implements Parcelable {

    public static final Creator<BankDocument> CREATOR = new Creator<BankDocument>() {
        @Override
        public BankDocument createFromParcel(Parcel in) {
            return new BankDocument(in);
        }

        @Override
        public BankDocument[] newArray(int size) {
            return new BankDocument[size];
        }
    };

    @SerializedName("url")
    public String url;

    public BankDocument() {
    }

    protected BankDocument(Parcel in) {
        // Reads in the order writeToParcel wrote; a null url comes back as null.
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
