/*
 * Detects a document's corners in an ImageContainer image through a native call that returns a
 * Result with ok, rectangle-found, dark and flash flags plus a Quadrangle. The Java side only
 * forwards the image's native address and a blank quadrangle. Java code here never calls the
 * Result setters; the returned object comes from the native call as is.
 */
package com.alnotor.au10tix.sdk.algorithms;

import android.util.Log;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class FindCorners {

    private final String LOG_TAG = "FindCorners";
    private ImageContainer container;

    @Keep
    public FindCorners() {
    }

    @Keep
    public FindCorners(ImageContainer container) {
        this.container = container;
    }

    @Keep
    private static boolean hasFlag(int flag, int state) {
        return (flag & state) == 1;
    }

    @Keep
    private static native Result findCorners(long addr, Quadrangle quadrangle);

    /**
     * Requires the one-argument constructor, as container is otherwise null and this throws
     * NullPointerException; no end log line is written here.
     */
    @Keep
    public Result find() {
        Log.d(LOG_TAG, "Start find corners algorithm");
        Quadrangle r = new Quadrangle(null, null, null, null);
        return findCorners(container.getNativeAddress(), r);
    }

    @Keep
    @SuppressWarnings("unused")
    public class Result {
        /**
         * All flags start false and quadrangle null, so an untouched Result reads as a failed
         * search with no lighting issue.
         */
        public boolean ok = false;
        public boolean rectangleFound = false;
        public boolean dark = false;
        public boolean flash = false;
        public Quadrangle quadrangle = null;

        @Keep
        public Result() {
        }

        @Keep
        public Quadrangle getQuadrangle() {
            return quadrangle;
        }

        @Keep
        public boolean isDark() {
            return dark;
        }

        @Keep
        public boolean isFlash() {
            return flash;
        }

        @Keep
        public boolean isOk() {
            return ok;
        }

        @Keep
        public boolean quadrangleFound() {
            return rectangleFound;
        }

        @Keep
        public void setDark(boolean dark) {
            this.dark = dark;
        }

        @Keep
        public void setFlash(boolean flash) {
            this.flash = flash;
        }

        @Keep
        public void setOk(boolean ok) {
            this.ok = ok;
        }

        @Keep
        public void setQuadrangle(Quadrangle quadrangle) {
            this.quadrangle = quadrangle;
        }

        @Keep
        public void setQuadrangleFound(boolean rectangleFound) {
            this.rectangleFound = rectangleFound;
        }

    }

    /**
     * Distinct single-bit values, e.g. OK | DARK = 0x5, so several states fit in one int.
     */
    private static final int FLASH = 0x2;
    private static final int DARK = 0x4;
    private static final int OK = 0x1;
    private static final int NO_RECTANGLE = 0x8;
}
