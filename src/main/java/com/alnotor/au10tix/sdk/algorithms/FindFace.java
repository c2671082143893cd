/*
 * Finds a face in an ImageContainer image through a native call, handing it the image's native
 * address and a quadrangle with four null corners and returning the native Result as is. Result
 * holds an ok flag, a found flag and the face quadrangle; the Java code here never calls its
 * setters.
 */
package com.alnotor.au10tix.sdk.algorithms;

import android.util.Log;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class FindFace {
    private final String LOG_TAG = "FindFace";
    private ImageContainer container;
    private static final int OK = 0x1;
    private static final int NO_RECTANGLE = 0x8;

    @Keep
    public FindFace() {
    }

    @Keep
    public FindFace(ImageContainer container) {
        this.container = container;
    }


    @Keep
    private static boolean hasFlag(int flag, int state) {
        return (flag & state) == 1;
    }


    @Keep
    private static native Result findFace(long addr, Quadrangle quadrangle);

    /**
     * The one-argument constructor must have been used; otherwise container is null and this
     * throws NullPointerException.
     */
    @Keep
    public Result find() {
        Log.d(LOG_TAG, "Start find face algorithm");
        Quadrangle r = new Quadrangle(null, null, null, null);
        return findFace(container.getNativeAddress(), r);
    }

    @Keep
    @SuppressWarnings("unused")
    public class Result {
        /**
         * Defaults mean an untouched Result reports no success and no quadrangle.
         */
        public boolean ok = false;
        public boolean quadrangleFound = false;
        public Quadrangle quadrangle = null;

        @Keep
        public Result() {
        }

        @Keep
        public Quadrangle getQuadrangle() {
            return quadrangle;
        }

        @Keep
        public boolean isOk() {
            return ok;
        }

        @Keep
        public boolean quadrangleFound() {
            return quadrangleFound;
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
        public void setQuadrangleFound(boolean quadrangleFound) {
            this.quadrangleFound = quadrangleFound;
        }
    }
}
