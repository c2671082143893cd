/*
 * Draws a liveness overlay: a centred circular window with everything outside it filled in the
 * accent colour, plus a GuideView whose label is set from session result codes. Drawing and label
 * changes happen only when enabled was true at construction. When it was false, the paints and
 * overlay stay null and draw does nothing. The context is held weakly as the application context,
 * and the accent colour is read once from resources.
 */
package com.alnotor.au10tix.sdk.cameraVision.graphicDrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.gartator.liquid.R;
import com.alnotor.au10tix.sdk.cameraVision.guide.GuideView;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode;

import java.lang.ref.WeakReference;

public class Liveness2Drawer extends GraphicDrawer {
    public final WeakReference<Context> contextRef;
    public int accentColor;
    public GuideView overlay;
    public boolean enabled = true;
    private final Path circlePath;
    private Paint outerPaint;
    private Paint borderPaint;

    @Keep
    public Liveness2Drawer(Context context, boolean enabled) {
        super();
        this.circlePath = new Path();
        this.enabled = enabled;
        new Paint().setAntiAlias(true);
        this.contextRef = new WeakReference<Context>(context.getApplicationContext());
        this.accentColor = this.contextRef.get().getResources().getColor(R.color.tix_base_color);
        if(this.enabled) {
            this.outerPaint = new Paint();
            this.outerPaint.setColor(Color.TRANSPARENT);
            this.outerPaint.setStrokeWidth(1f);
            this.borderPaint = new Paint();
            this.borderPaint.setColor(Color.TRANSPARENT);
            this.borderPaint.setStrokeWidth(1f);
            this.overlay = new GuideView(this.contextRef.get());
        }
    }

    public final void showResultCode(Liveness2SessionResultCode code) {
        if(this.enabled) {
            GuideView guide = this.overlay;
            TextView label;
            int stringId;
            // Only these
            // three codes change the label; any other code leaves the current text.
            switch(code) {
                case Liveness2SessionDeviceOrientationAngleFAIL: {
                    label = guide.label;
                    stringId = R.string.tix_device_orientation;
                    break;
                }
                case Liveness2SessionFaceTooFarFAIL: {
                    label = guide.label;
                    stringId = R.string.tix_face_too_small;
                    break;
                }
                case Liveness2SessionFaceTooNearFAIL: {
                    // Sets the text directly and returns, bypassing the shared setText after the
                    // switch.
                    guide.label.setText(R.string.tix_face_too_large);
                    return;
                }
                default: {
                    return;
                }
            }

            label.setText(stringId);
        }
    }

    @Override
    public void draw(Canvas canvas, Frame frame) {
        if(this.enabled) {
            if(this.enabled) {
                // The integer division happens before the cast, so a 1081-wide clip gives a centre
                // of 540.0.
                float centerX = ((float)(canvas.getClipBounds().width() / 2));
                float centerY = ((float)(canvas.getClipBounds().height() / 2));
                // The radius is the smaller half-dimension less a fifteenth of it; for a 1080x1920
                // clip that is 540 - 36 = 504.
                float radius = centerX < centerY ? centerX - centerX / 15f : centerY - centerY / 15f;
                this.circlePath.reset();
                this.circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
                // The inverse fill type makes the path cover everything outside the circle, so the
                // clip set below limits drawColor to the area around the window.
                this.circlePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                canvas.drawCircle(centerX, centerY, radius, this.outerPaint);
                canvas.drawPath(this.circlePath, this.borderPaint);
                // This clip is not saved and restored, so it stays in effect while the guide
                // overlay is drawn below.
                canvas.clipPath(this.circlePath);
                canvas.drawColor(this.accentColor);
            }

            if(this.enabled) {
                // Measures the guide within the clip size and lays it out at the origin so that
                // getWidth and getHeight are valid for the translate.
                this.overlay.measure(View.MeasureSpec.makeMeasureSpec(canvas.getClipBounds().width(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(canvas.getClipBounds().height(), View.MeasureSpec.AT_MOST));
                this.overlay.layout(0, 0, this.overlay.getMeasuredWidth(), this.overlay.getMeasuredHeight());
                this.overlay.setForegroundGravity(Gravity.TOP);
                canvas.save();
                // Centres the guide horizontally and moves it down by half its own height; a
                // 1080-wide clip with a 600-wide guide gives an x offset of 240.
                canvas.translate(((float)(canvas.getClipBounds().width() / 2 - this.overlay.getWidth() / 2)), ((float)(this.overlay.getHeight() / 2)));
                this.overlay.draw(canvas);
                canvas.restore();
            }
        }
    }
}
