/*
 * Reads and writes VersionedParcel data on an Android Parcel, framing each field as two header
 * ints, its length and its id, followed by its data. setOutputField writes a placeholder length
 * and records where it sits, and closeField later returns there to fill in the real length.
 * readField walks these headers from the read position, skipping each field by its stored length
 * until it finds the requested id or passes it. Sub-parcels share the same Parcel and caches, so
 * nested objects are framed inside the outer field.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;
import androidx.collection.ArrayMap;

public class ParcelVersionedParcel extends VersionedParcel {
    public int currentField;
    public final int endPosition;
    public int fieldStart;
    public final Parcel parcel;
    public final String prefix;
    public int readPosition;
    public final SparseIntArray offsets;
    public final int startPosition;

    public ParcelVersionedParcel(Parcel parcel) {
        // Reads from the parcel's current position up to its data size, with fresh reflection
        // caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    @Override
    public void closeField() {
        // fieldStart is -1 until the first setOutputField, so no length is patched before a field
        // has been opened.
        int i = this.fieldStart;
        if (i >= 0) {
            int size = this.offsets.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(size);
            // The length counts from the header's start, so it includes the 8 header bytes: a
            // header at 100 with data ending at 120 stores 20.
            this.parcel.writeInt(dataPosition - size);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        int i = this.readPosition;
        // readPosition already points past the current field, so the nested parcel ends there; if
        // no field has been read yet, it uses this parcel's end.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(), i == this.startPosition ? this.endPosition : i, this.prefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int readInt = this.parcel.readInt();
        // A negative length is the null marker written by writeByteArray.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        this.parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean readField(int i) {
        // Each pass reads the header at readPosition and advances readPosition by the stored
        // length to the next field, leaving the Parcel just after the header, ready to read that
        // field's data.
        while (this.readPosition < this.endPosition) {
            int field = this.currentField;
            if (field == i) {
                return true;
            }
            // Ids are compared as decimal strings, not as numbers: asking for 9 while at field 10
            // keeps scanning, because "10" sorts before "9".
            if (String.valueOf(field).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.readPosition);
            int readInt = this.parcel.readInt();
            this.currentField = this.parcel.readInt();
            this.readPosition += readInt;
        }
        // Reaching the end returns whether the last header read carries the requested id.
        return this.currentField == i;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void setOutputField(int i) {
        // Opening a field first closes the previous one, so fields are framed back to back.
        closeField();
        this.fieldStart = i;
        // The header offset is recorded per field id so closeField can return to it; the first int
        // is a zero placeholder for the length.
        this.offsets.put(i, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }

    @Override
    public void writeBoolean(boolean z) {
        // Booleans are stored as the ints 1 and 0, and readBoolean treats any non-zero value as
        // true.
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bArr) {
        if (bArr != null) {
            // A length prefix comes before the bytes, and null is written as -1 so readByteArray
            // can return null.
            this.parcel.writeInt(bArr.length);
            this.parcel.writeByteArray(bArr);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeByteArray(byte[] bArr, int offset, int len) {
        if (bArr != null) {
            // Only the len-byte slice is written, with len as its prefix, so readByteArray gets
            // back exactly that slice.
            this.parcel.writeInt(len);
            this.parcel.writeByteArray(bArr, offset, len);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String str) {
        this.parcel.writeString(str);
    }

    public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.offsets = new SparseIntArray();
        this.fieldStart = -1;
        this.readPosition = 0;
        this.currentField = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public void writeLong(long val) {
        this.parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        this.parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        this.parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        this.parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        this.parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        this.parcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return this.parcel.readBundle(getClass().getClassLoader());
    }
}
