/*
 * Bundles one detection result: the image container it came from, the found quadrangle, the frame
 * size, and the rotation and mirroring to apply. The container field holds the same object the
 * detector created, so whoever holds this decides when to release it.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import android.util.Size;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.Quadrangle;
import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class Detection {
    public ImageContainer imageContainer;
    public Quadrangle quadrangle;
    public Size size;
    public int rotation;
    public boolean isMirrored;

    @Keep
    public Detection(ImageContainer imageContainer, Quadrangle quadrangle, Size size,
                     int rotation, boolean isMirrored) {
        this.imageContainer = imageContainer;
        this.quadrangle = quadrangle;
        this.size = size;
        this.rotation = rotation;
        this.isMirrored = isMirrored;
    }
}
