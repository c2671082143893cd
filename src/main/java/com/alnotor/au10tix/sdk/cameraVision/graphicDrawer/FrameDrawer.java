/*
 * Draws a detected four-corner outline over the camera preview. It scales the frame's corners from
 * the frame's size to the canvas size, clears the canvas and strokes the closed quadrilateral in
 * black. It then tints everything outside the outline with translucent green, painted as four
 * quads that each join one outline edge to the matching edge of the canvas clip bounds. Colours
 * and stroke width are kept in the shared GraphicDrawer fields set in the constructor.
 */
package com.alnotor.au10tix.sdk.cameraVision.graphicDrawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.model.Frame;

public class FrameDrawer extends GraphicDrawer {
    private Path outlinePath;
    private Paint strokePaint;
    private Paint fillPaint;

    @Keep public FrameDrawer() {
        // Alpha 40 of 255 keeps the green tint faint, so the preview stays visible outside the
        // outline.
        mBackgroundColor = Color.argb(40, 0, 255, 0);
        mColor = Color.BLACK;
        mStrokeWidth = 5;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(mColor);
        strokePaint.setStrokeWidth(mStrokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(mBackgroundColor);
        outlinePath = new Path();
    }

    @Override
    public void draw(Canvas canvas, Frame frame) {
        // Sized for the four corners Frame always allocates, in the order the Frame constructor
        // names them: top-left, top-right, bottom-right, bottom-left.
        int[] x = new int[4];
        int[] y = new int[4];
        // Scale factors from frame pixels to canvas pixels; for example, a 1080-wide canvas over a
        // 540-wide frame gives 2.0, so a corner at x 100 lands at 200, truncated by the int cast.
        double xDiff = (double)canvas.getWidth() / (double)frame.size.getWidth();
        double yDiff = (double)canvas.getHeight() / (double)frame.size.getHeight();
        for (int i = 0;i < frame.coords.length; ++ i)
        {
            x[i] = (int)(((double)frame.coords[i].x) * xDiff);
            y[i] = (int)(((double)frame.coords[i].y) * yDiff);
        }

        // Wipes the previous call's drawing so an old outline and tint do not stay on screen.
        canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
        outlinePath.reset();
        outlinePath.moveTo(x[0],y[0]);
        for (int i = 0;i < 3; ++ i)
        {
            outlinePath.lineTo(x[i + 1],y[i + 1]);
        }
        outlinePath.close();
        canvas.drawPath(outlinePath,strokePaint);
        // The clip bounds serve as the outer rectangle that the four tint pieces reach out to.
        Rect clip = canvas.getClipBounds();
        // Top piece: from corner 0 out to the clip's top-left and top-right, then back to corner
        // 1; filling closes the path implicitly.
        outlinePath.reset();
        outlinePath.moveTo(x[0],y[0]);
        outlinePath.lineTo(clip.left,clip.top);
        outlinePath.lineTo(clip.right,clip.top);
        outlinePath.lineTo(x[1],y[1]);
        canvas.drawPath(outlinePath,fillPaint);
        outlinePath.reset();
        outlinePath.moveTo(x[1],y[1]);
        outlinePath.lineTo(clip.right,clip.top);
        outlinePath.lineTo(clip.right,clip.bottom);
        outlinePath.lineTo(x[2],y[2]);
        canvas.drawPath(outlinePath, fillPaint);
        outlinePath.reset();
        outlinePath.moveTo(x[2],y[2]);
        outlinePath.lineTo(clip.right,clip.bottom);
        outlinePath.lineTo(clip.left,clip.bottom);
        outlinePath.lineTo(x[3],y[3]);
        canvas.drawPath(outlinePath, fillPaint);
        outlinePath.reset();
        outlinePath.moveTo(x[3],y[3]);
        outlinePath.lineTo(clip.left,clip.bottom);
        outlinePath.lineTo(clip.left,clip.top);
        outlinePath.lineTo(x[0],y[0]);
        canvas.drawPath(outlinePath, fillPaint);
    }
}
