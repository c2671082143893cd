/*
 * Looks for barcodes in an ImageContainer image by passing its native address, a direct flag and a
 * type to a native search that returns an array of Result objects. Result carries status,
 * orientation, format, corner points and raw bytes; its private fields have no setters, so Java
 * code here never writes them and they come filled from the native call.
 */
package com.alnotor.au10tix.sdk.algorithms;

import android.util.Log;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.ImageContainer;

import java.util.ArrayList;

@Keep
public class FindBarcode {
    public static final int BC_TYPE_CODE128 = 0x1;
    public static final int BC_TYPE_PDF417 = 0x2;

    private final String LOG_TAG = "FindBarcode";
    private ImageContainer container;

    @Keep
    public FindBarcode() {
    }

    @Keep
    public FindBarcode(ImageContainer container) {
        this.container = container;
    }

    @Keep
    private static native Result[] findBarcode(long addr, int mask, int type);

    @Keep
    public Result[] find(final int type, boolean direct) {
        Log.d(LOG_TAG, "Start find barcode algorithm");
        // direct is sent as 1 or 0 in the native mask argument.
        Result result[] = findBarcode(container.getNativeAddress(),
                                      direct ? 1 : 0, type);
        Log.d(LOG_TAG, "End find barcode algorithm");
        return result;
    }

    @Keep
    @SuppressWarnings("unused")
    public class Result {
        public final static int ERROR = 0;
        public final static int OK = 1;
        public final static int POSIBLE_PRESENT = 2;

        public int status;
        public int orientation;
        private int format;
        private ArrayList<Dot> points;
        @Keep
        private byte rawdata[];

        @Keep
        public Result() {
        }

        @Keep
        public int getFormat() {
            return format;
        }

        @Keep
        public int getOrientation() {
            return orientation;
        }

        @Keep
        public ArrayList<Dot> getPoints() {
            return points;
        }

        @Keep
        public byte[] getRawdata() {
            return rawdata;
        }

        @Keep
        public int getStatus() {
            return status;
        }
    }
}
