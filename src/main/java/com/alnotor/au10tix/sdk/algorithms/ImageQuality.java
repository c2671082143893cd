/*
 * Measures image quality natively on an ImageContainer's image: a bit mask of IC_ flags selects
 * the checks, and the native call returns a Result with sharpness, brightness, saturation,
 * reflection, noise and contrast scores plus a mask. The two-argument getQuality can also release
 * the container once the scores are read.
 */
package com.alnotor.au10tix.sdk.algorithms;

import android.util.Log;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class ImageQuality {
    /**
     * Each check is one bit, so checks combine with |, e.g. IC_BRIGHTNESS | IC_SHARPNESS = 0x5;
     * IC_ALL sets all eight low bits, covering every flag listed here.
     */
    public static final int IC_BRIGHTNESS = 0x1;
    public static final int IC_SATURATION = 0x2;
    public static final int IC_SHARPNESS = 0x4;
    public static final int IC_REFLECTION = 0x8;
    public static final int IC_NOISE = 0x10;
    public static final int IC_FACE = 0x20;
    public static final int IC_CONTRAST = 0x40;
    public static final int IC_NONE = 0x0;
    public static final int IC_ALL = 0xff;

    public boolean stillImage = false;

    private final String LOG_TAG = "ImageQuality";
    private ImageContainer container;

    @Keep
    public ImageQuality() {
    }

    @Keep
    public ImageQuality(ImageContainer container) {
        this.container = container;
    }

    @Keep
    private static native Result getImageQuality(long addr, int f);

    /**
     * Leaves the container as it is, the same as the two-argument form with keep true.
     */
    @Deprecated @Keep
    public Result getQuality(int f) {
        Log.d(LOG_TAG, "Start image quality algorithm");
        Result result = getImageQuality(container.getNativeAddress(), f);
        Log.d(LOG_TAG, "End image quality algorithm");
        return result;
    }

    @Keep
    public Result getQuality(int f, boolean keep) {
        Log.d(LOG_TAG, "Start image quality algorithm");
        Result result = getImageQuality(container.getNativeAddress(), f);
        // With keep false the container is released right after the native call, so a later call
        // through this object would work on a released container.
        if (!keep) {
            container.release();
        }
        Log.d(LOG_TAG, "End image quality algorithm");
        return result;
    }

    @Keep
    @SuppressWarnings("unused")
    public class Result {

        private double sharpness;
        private double brightness;
        private double saturation;
        private double reflection;
        private double noise;
        private double contrast;

        private int mask;

        @Keep
        public Result() {
        }

        @Keep
        public double getBrightness() {
            return brightness;
        }

        @Keep
        public double getContrast() {
            return contrast;
        }

        @Keep
        public int getMask() {
            return mask;
        }

        @Keep
        public double getNoise() {
            return noise;
        }

        @Keep
        public double getReflection() {
            return reflection;
        }

        @Keep
        public double getSaturation() {
            return saturation;
        }

        @Keep
        public double getSharpness() {
            return sharpness;
        }

        /**
         * True when any bit of f is also in mask, e.g. mask 0x5 gives true for IC_SHARPNESS (4 & 5
         * = 4) and false for IC_SATURATION (2 & 5 = 0).
         */
        @Keep
        public boolean isUsed(int f) {
            return (f & mask) > 0;
        }

        @Override @Keep
        public String toString() {
            return "sharpness: " + sharpness + "\n" +
                    "brightness: " + brightness + "\n" +
                    "saturation: " + saturation + "\n" +
                    "reflection: " + reflection + "\n" +
                    "noise: " + noise + "\n" +
                    "contrast: " + contrast;
        }
    }
}
