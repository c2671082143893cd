/*
 * Parcelable holder of the values the card-payment widget screen is opened with. The public
 * constructor sets them, writeToParcel writes them, and the Parcel constructor reads them back in
 * the same order: theme index, side, quote JSON, locale.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the card-payment widget screen is opened with: the theme to use, the side of the trade,
 * the last quote as JSON and the user's locale.
 */
public class QuoteModel implements Parcelable {

    public static final Creator<QuoteModel> CREATOR = new Creator<QuoteModel>() {
        @Override
        public QuoteModel createFromParcel(Parcel in) {
            return new QuoteModel(in);
        }

        @Override
        public QuoteModel[] newArray(int size) {
            return new QuoteModel[size];
        }
    };

    public final int themeIndex;
    public final String side;
    public final String quoteJson;
    public final String userLocale;

    public QuoteModel(int themeIndex, String side, String quoteJson, String userLocale) {
        this.themeIndex = themeIndex;
        this.side = side;
        this.quoteJson = quoteJson;
        this.userLocale = userLocale;
    }

    /**
     * Reads must follow writeToParcel's order exactly; reordering either side would silently swap
     * the three strings.
     */
    protected QuoteModel(Parcel in) {
        themeIndex = in.readInt();
        side = in.readString();
        quoteJson = in.readString();
        userLocale = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(themeIndex);
        dest.writeString(side);
        dest.writeString(quoteJson);
        dest.writeString(userLocale);
    }
}
