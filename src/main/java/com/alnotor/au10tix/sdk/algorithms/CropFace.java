/*
 * Crops an image natively: the source is cloned, both native addresses and the quadrangle go to
 * the native crop, and the clone comes back.
 */
package com.alnotor.au10tix.sdk.algorithms;

import android.util.Log;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class CropFace {

    private static final String LOG_TAG = "Crop";
    private final ImageContainer container;

    @Keep
    public CropFace(ImageContainer container) {
        this.container = container;
    }

    @Keep
    private static native int crop(long mat1_address, long mat2_address, Quadrangle rect);

    @Keep
    public ImageContainer crop(Quadrangle quadrangle) {
        Log.d(LOG_TAG, "Start transform algorithm");
        ImageContainer out = container.clone();
        // The native int result is dropped, so out is returned even if the call reports failure.
        crop(container.getNativeAddress(), out.getNativeAddress(), quadrangle);
        Log.d(LOG_TAG, "End");

        return out;
    }


}
