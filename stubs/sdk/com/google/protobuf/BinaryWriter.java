package com.google.protobuf;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for protobuf's BinaryWriter (package-private in the served library), with only the
 * members GeneralUtils calls: it writes varints and field tags in wire format into a buffer and
 * counts the bytes written.
 */
public class BinaryWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public int getTotalBytesWritten() {
        return out.size();
    }

    public void writeVarint32(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }
}
