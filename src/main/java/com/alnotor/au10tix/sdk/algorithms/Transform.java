/*
 * Applies a native transform defined by a quadrangle: the source container is cloned, the source
 * and clone native addresses go with the quadrangle to transformRect, and the native Result,
 * holding an output container and a result code, is returned.
 */
package com.alnotor.au10tix.sdk.algorithms;

import android.util.Log;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class Transform {

    private static final String LOG_TAG = "Transform";
    private ImageContainer container;

    @Keep
    public Transform(ImageContainer container) {
        this.container = container;
    }

    @Keep
    public Transform() { }

    @Keep
    public class Result {
        public ImageContainer result;
        public int resultCode;

        @Keep
        public Result() { }

        @Keep
        public ImageContainer getResult() {
            return result;
        }

        @Keep
        public int getResultCode() {
            return resultCode;
        }

        @Keep
        public void setResult(ImageContainer result) {
            this.result = result;
        }

        @Keep
        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

    }

    @Keep
    private static boolean hasFlag(int flag, int state) {
        return (flag & state) == 1;
    }

    @Keep
    private static native Result transformRect(long mat1_address, long mat2_address, Quadrangle rect);

    @Keep
    public Result transformByRectangle(Quadrangle quadrangle) {
        Log.d(LOG_TAG, "Start transform algorithm");
        // The clone reaches native code by address only; Java does not put out into the returned
        // Result, so the Result's container is whatever the native call sets.
        ImageContainer out = container.clone();
        Result result =  transformRect(container.getNativeAddress(), out.getNativeAddress(), quadrangle);
        Log.d(LOG_TAG, "End");

        return result;
    }


}
