package com.alnotor.au10tix.sdk;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.gms.vision.face.FaceDetector;

@Keep
public class Common {
    /**
     * Resolved from a loaded native library; calling it before one is loaded throws
     * UnsatisfiedLinkError.
     */
    private static native String getVersion();

    /**
     * Returns native library version.
     * @return native library version
     */
    public static String GetNativeLibVersion() {
        return getVersion();
    }

    /**
     * Returns SDK version code.
     * @return sdk version code
     */
    public static int getLibVersionCode() {
        return 32;
    }

    /**
     * Returns SDK version name.
     * @return sdk version name
     */
    public static String getLibVersionName() {
        return "1.0.3";
    }


    /**
     * Returns true if the device has all required components to work properly.
     * @param context App context
     * @return true if the device supports our face detection.
     */
    public static boolean isReady(Context context) {
        // loadLibrary throws UnsatisfiedLinkError if the library cannot be found, so this method
        // throws rather than returning false.
        Runtime.getRuntime().loadLibrary("aunl");
        FaceDetector detector = new FaceDetector.Builder(context).build();
        boolean isOperational = detector.isOperational();
        // The detector is built only to query isOperational, so it is released at once to free its
        // resources.
        detector.release();
        return isOperational;

    }
}
