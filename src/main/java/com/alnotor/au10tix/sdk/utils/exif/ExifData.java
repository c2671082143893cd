/*
 * Keeps a native EXIF handle: the constructor hands a JPEG's bytes and length to native code and
 * stores the returned long, which later calls pass back to read the orientation flag or to write
 * EXIF data into a given JpegImage. A static helper maps a sensor angle to an orientation flag
 * without touching native state.
 */
package com.alnotor.au10tix.sdk.utils.exif;

import android.util.Log;

import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;

public class ExifData {

    public final long address;

    public interface Orientation {
        short TOP_LEFT = 1;
        short TOP_RIGHT = 2;
        short BOTTOM_RIGHT = 3;
        short BOTTOM_LEFT = 4;
        short LEFT_TOP = 5;
        short RIGHT_TOP = 6;
        short RIGHT_BOTTOM = 7;
        short LEFT_BOTTOM = 8;
    }

    public ExifData(JpegImage jpegImage) {
        this.address = ExifData.getExifData(jpegImage.getBytes(), jpegImage.getBytes().length);
    }

    public long getNativeAddress() {
        return this.address;
    }

    public int getOrientationFlag() {
        return ExifData.getOrientationFlag(this.address);
    }

    /**
     * Folds any angle into 0..359, then maps each 90-degree band to one EXIF flag: 0-89 TOP_LEFT,
     * 90-179 RIGHT_TOP, 180-269 BOTTOM_RIGHT, 270-359 LEFT_BOTTOM.
     */
    public static int getOrientationFlagBySensor(int sensorDegrees) {
        // Example: -90 % 360 is -90, plus 360 gives 270, so LEFT_BOTTOM; 450 folds to 90, so
        // RIGHT_TOP.
        int degrees = sensorDegrees % 360;
        if (degrees < 0) { degrees += 360; }

        if (degrees < 90) {
            return Orientation.TOP_LEFT;
        } else if (degrees < 180) {
            return Orientation.RIGHT_TOP;
        } else if (degrees < 270) {
            return Orientation.BOTTOM_RIGHT;
        } else {
            return Orientation.LEFT_BOTTOM;
        }
    }

    public static JpegImage writeExifData(ExifData exifData, JpegImage jpegImage) {
        Log.d("Exif Data",Long.toString(exifData.getNativeAddress()));
        writeExifToJpegImage(exifData.getNativeAddress(), jpegImage);
        // Returns the argument object itself; no new image is created here.
        return jpegImage;
    }

    private static native long getExifData(byte[] bytes, int length);

    private static native void writeExifToJpegImage(long l, JpegImage jpegImage);

    private static native int getOrientationFlag(long l);
}
