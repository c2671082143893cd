package unnamed;

import android.os.Parcel;

/**
 * A margin/perpetual position as the API returns it (trades, trades/{id}). All its fields are on
 * OrderRecord, the name the position edit dialog reads the same parcel under.
 */
public class Position extends OrderRecord {

    public Position() {
    }

    protected Position(Parcel in) {
        super(in);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
