/*
 * Converts headers to the flat byte-array form. A first path copies every entry and decodes binary
 * values in place. A second path starts at the first binary value that holds a comma and rebuilds
 * the output as a growing list, so the result can hold more than two entries per header.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ChannelValueEncoder {
    static {
        Logger.getLogger(ChannelValueEncoder.class.getName());
    }

    /**
     * Flattens the headers into names alternating with values and base64-decodes the values of
     * binary headers. Once a binary value holds a comma, every binary value from there on is split
     * at its commas into separate entries.
     */
    public static byte[][] encodeValues(List<Http2Header> headers) {
        // Each header takes two slots, so 3 headers give 6 slots, with names at even indexes and
        // values at odd ones.
        int length = headers.size() * 2;
        byte[][] http2Headers = new byte[length][];
        int index = 0;
        for (Http2Header header : headers) {
            http2Headers[index++] = header.name.toByteArray();
            http2Headers[index++] = header.value.toByteArray();
        }
        Logger logger = Http2Util.logger;
        for (int i = 0; i < length; i += 2) {
            byte[] key = http2Headers[i];
            byte[] value = http2Headers[i+1];
            // Only values whose names end in the binary suffix are decoded; all other entries pass
            // through unchanged.
            if (Http2Util.endsWith(key, Http2Util.BINARY_HEADER_SUFFIX)) {
                boolean multivalue = false;
                for (int j = 0; j < value.length; j++) {
                    if (value[j] == (byte) ',') {
                        multivalue = true;
                        break;
                    }
                }
                if (multivalue) {
                    List<byte[]> newValues = new ArrayList<byte[]>(length + 10);
                    // Entries before i are copied as they stand, and earlier binary values among
                    // them were already decoded in place.
                    for (int k = 0; k < i; k++) {
                        newValues.add(http2Headers[k]);
                    }
                    // Continues with the outer index, and the return below ends the method, so the
                    // outer loop never resumes.
                    for (; i < length; i += 2) {
                        key = http2Headers[i];
                        value = http2Headers[i +1];
                        if (!Http2Util.endsWith(key, Http2Util.BINARY_HEADER_SUFFIX)) {
                            newValues.add(key);
                            newValues.add(value);
                        } else {
                            int idx = 0;
                            // j runs up to value.length inclusive, so the piece after the last
                            // comma is emitted too; for "ab,cd" the comma at j=2 gives bytes 0 to
                            // 1, idx becomes 3, and j=5 gives bytes 3 to 4.
                            for (int j = 0; j <= value.length; j++) {
                                if (j == value.length || value[j] == (byte) ',') {
                                    newValues.add(key);
                                    String v = new String(value, idx, j - idx, Charsets.US_ASCII);
                                    byte[] vBytes = BaseEncoding.base64().decode(v);
                                    newValues.add(vBytes);
                                    idx = j + 1;
                                }
                            }
                        }
                    }
                    return newValues.toArray(new byte[0][]);
                } else {
                    // With no comma the whole value is decoded in place; input that is not valid
                    // base64 makes decode throw IllegalArgumentException.
                    http2Headers[i + 1] = BaseEncoding.base64().decode(new String(value, Charsets.US_ASCII));
                }
            }
        }
        return http2Headers;
    }
}
