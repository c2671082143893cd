/*
 * Abstract base for overlays that draw onto a canvas for a Frame; subclasses fill in the shared
 * colour and stroke fields.
 */
package com.alnotor.au10tix.sdk.cameraVision.graphicDrawer;

import android.graphics.Canvas;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.model.Frame;

@Keep
public abstract class GraphicDrawer
{
    public int mBackgroundColor;
    public int mColor;
    public int mStrokeWidth;

    @Keep
    public abstract void draw(Canvas canvas, Frame frame);
}
