/*
 * Plain holder for one camera image: its raw bytes, pixel size, rotation and mirroring, stored as
 * given without copying the array.
 */
package com.alnotor.au10tix.sdk.cameraVision.model;

import android.util.Size;

import androidx.annotation.Keep;

@Keep public class ImageData
{
    public byte[] data;
    public boolean isMirrored;
    public int     rotation;
    public Size    size;

    @Keep public ImageData(byte[] data, Size size, int rotation, boolean mirrored)
    {
        this.data=data;
        this.size=size;
        this.rotation=rotation;
        this.isMirrored=mirrored;
    }
}
