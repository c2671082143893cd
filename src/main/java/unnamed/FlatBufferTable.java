/*
 * Reads one entry of a FlatBuffers-style metadata list. getTable finds the entry's table inside
 * the shared buffer, and the getters read an id, a short field and a codepoint vector from that
 * table. Every read goes through one table object per thread, and getTable points it at this entry
 * on each call. A table obtained earlier on the same thread is therefore moved by the next call on
 * any instance. Fields missing from the table read as 0.
 */
package unnamed;

import java.nio.ByteBuffer;

public class FlatBufferTable {

    public static final ThreadLocal<MetadataItem> threadLocalStorage = new ThreadLocal<>();
    public volatile int state = 0;
    public final int offset;
    public final MetadataRepository buffer;

    public FlatBufferTable(MetadataRepository metadata, int offset) {
        this.buffer = metadata;
        this.offset = offset;
    }

    // Field slots read from a metadata table.
    private static final int VT_ID = 4;
    private static final int VT_CODEPOINTS = 16;
    private static final int VT_SHORT_FIELD = 14;

    /**
     * Returns the codepoint at the given index.
     */
    public int codepointAt(int j) {
        FlatTable table = getTable();
        final int vtableOffset = table.fieldOffset(VT_CODEPOINTS);
        if (vtableOffset == 0) {
            return 0;
        }
        ByteBuffer bb = table.byteBuffer;
        int vectorPosition = vtableOffset + table.bufferPosition;
        // The vector field holds a relative offset to the vector. The vector starts with a 4-byte
        // length, and element j sits 4 + 4*j bytes in. If vectorPosition is 100 and holds 20,
        // element 2 is read at 120 + 4 + 8 = 132.
        return bb.getInt(j * 4 + (bb.getInt(vectorPosition) + vectorPosition + 4));
    }

    public int codepointCount() {
        FlatTable table = getTable();
        final int vtableOffset = table.fieldOffset(VT_CODEPOINTS);
        if (vtableOffset == 0) {
            return 0;
        }
        int vectorPosition = vtableOffset + table.bufferPosition;
        // This follows the same relative offset as codepointAt, and the vector's first int is its
        // element count.
        int lengthPosition = table.byteBuffer.getInt(vectorPosition) + vectorPosition;
        return table.byteBuffer.getInt(lengthPosition);
    }

    public short getSmallField() {
        FlatTable table = getTable();
        final int vtableOffset = table.fieldOffset(VT_SHORT_FIELD);
        // A missing field gives 0 rather than a read at a bogus position.
        return vtableOffset != 0 ?
                table.byteBuffer.getShort(vtableOffset + table.bufferPosition) : (short) 0;
    }

    /**
     * The id of this entry.
     */
    public int getId() {
        FlatTable table = getTable();
        final int vtableOffset = table.fieldOffset(VT_ID);
        return vtableOffset != 0 ? table.byteBuffer.getInt(vtableOffset + table.bufferPosition) : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // The id and each codepoint are written in hex, and each codepoint is followed by a space.
        sb.append(", id:").append(Integer.toHexString(getId()));
        sb.append(", codepoints:");
        final int codePointCount = codepointCount();
        for (int i = 0; i < codePointCount; i++) {
            sb.append(Integer.toHexString(codepointAt(i))).append(" ");
        }
        return sb.toString();
    }

    // Points the per-thread table at this entry of the metadata list.
    public final MetadataItem getTable() {
        MetadataItem table = threadLocalStorage.get();
        // One table object is created lazily per thread and then reused, so reads do not allocate.
        if (table == null) {
            table = new MetadataItem();
            threadLocalStorage.set(table);
        }
        FlatTable list = this.buffer.metadataList;
        int listOffset = list.fieldOffset(6);
        // When the list field is missing, the table keeps whatever position it last held.
        if (listOffset != 0) {
            int vectorPosition = listOffset + list.bufferPosition;
            // offset picks the element of the list vector. Each element holds a relative offset
            // from its own position to that entry's table.
            int elementPosition = offset * 4 + (list.byteBuffer.getInt(vectorPosition) + vectorPosition + 4);
            int tablePosition = list.byteBuffer.getInt(elementPosition) + elementPosition;
            ByteBuffer bb = list.byteBuffer;
            table.bufferPosition = tablePosition;
            table.byteBuffer = bb;
        }
        return table;
    }

}
