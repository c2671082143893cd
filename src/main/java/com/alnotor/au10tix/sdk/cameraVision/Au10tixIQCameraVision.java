/*
 * Adds an image-quality check to the camera view: in document detection mode a QualityDetector
 * joins the detector list, and each quality result it reports either shows or hides a QualityToast
 * overlay. The toast's anchor and animation height are recomputed whenever the view or the capture
 * button is laid out, so the toast sits just below the view when the button is hidden, or around
 * the button when it is shown. The nested Builder reaches the private detector and toast through
 * static helpers to swap the toast's content, make the detector run first and set its period.
 */
package com.alnotor.au10tix.sdk.cameraVision;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.gartator.liquid.R;
import com.alnotor.au10tix.sdk.algorithms.ImageQuality;
import com.alnotor.au10tix.sdk.cameraVision.detector.Detector;
import com.alnotor.au10tix.sdk.cameraVision.detector.QualityDetector;
import com.alnotor.au10tix.sdk.utils.IQSufficiencyCheck;

import java.util.List;

public class Au10tixIQCameraVision extends Au10tixCameraVision implements QualityDetector.OnQualityDetectedListener {
    private boolean qualityFirst = false;

    private QualityDetector qualityDetector = new QualityDetector();
    /**
     * Field initializers run after the superclass constructor returns, so this lookup only finds
     * views that exist by then.
     */
    private final QualityToast qualityToast = (QualityToast) findViewById(R.id.quality_toast);


    /**
     * Private, so instances come only from the nested Builder; it registers itself as the
     * detector's listener before init runs.
     */
    @Keep
    private Au10tixIQCameraVision(Context context) {
        super(context);
        qualityDetector.setOnQualityDetectedListener(this);
        this.init(context);
    }

    /**
     * Worked example with the button shown: button top on screen 1000, height 100, rotation 0,
     * toast height 40, this view's top on screen 200. The offset is 50, so the anchor is 1000 + 50
     * - 20 - 200 = 830 and animHeight is 50 + 20 = 70.
     */
    private void positionQualityToast() {
        int animHeight, anchorY;
        //capture button hidden: place the toast right below this view
        if (mCapture.getVisibility() != View.VISIBLE) {
            anchorY = getBottom();
            // extra vertical space for animation to play
            animHeight = (int) (qualityToast.getHeight() * 1.5);
        }
        //capture button shown: place the toast on top of it
        else {
            int[] location = new int[2];
            mCapture.getLocationOnScreen(location);
            int previewLocation = location[1];
            // The remainder keeps the sign, so rotation lies in (-360, 360); angles in [-180, 0)
            // or (90, 270] count as flipped, and then the offset becomes minus half the button
            // height.
            float rotation = mCapture.getRotation() % 360;
            int offset = mCapture.getHeight() / 2;
            if ((rotation < 0 && rotation >= -180) || (rotation > 90 && rotation <= 270))
                offset -= mCapture.getHeight();
            //calculate position to sit on "top" of preview frame
            anchorY = previewLocation + offset - qualityToast.getHeight() / 2;

            //translating offset to within CameraVision on screen
            getLocationOnScreen(location);
            anchorY -= location[1];

            //extra vertical space for animation to play with half going into frame
            animHeight = mCapture.getHeight() / 2 + qualityToast.getHeight() / 2;
        }
        // The int argument selects QualityToast's own setY overload rather than View.setY(float);
        // it ignores 0 and keeps the previous anchor.
        qualityToast.setY(anchorY);
        qualityToast.setAnimHeight(animHeight);
    }



    /**
     * Each rebuild of the detector list first hides and repositions the toast, so a stale warning
     * does not survive a mode change.
     */
    @Override
    @Keep
    public List<Detector> createDetector() {
        List<Detector> ans = super.createDetector();
        qualityToast.hide();
        positionQualityToast();
        if (mDetectionMode != DOCUMENT_DETECTION_MODE) {
            return ans;
        }
        // qualityFirst is set only by Builder.customQualityToast, so without a custom toast the
        // quality detector runs after the others.
        if (this.qualityFirst) {
            ans.add(0, this.qualityDetector);
        } else {
            ans.add(this.qualityDetector);
        }
        return ans;
    }

    @Override
    @Keep
    public void initControls(View view, boolean isOnSide) {
        super.initControls(view, isOnSide);

        // Moves the button to the top of its parent's drawing order, above its sibling views.
        mCapture.bringToFront();

        //reposition the toast whenever the layout changes
        mCapture.getViewTreeObserver().addOnGlobalLayoutListener(()->positionQualityToast());
        this.getViewTreeObserver().addOnGlobalLayoutListener(()->positionQualityToast());

    }

    @Override
    @Keep
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        qualityToast.hide();
    }

    /**
     * post runs show or hide on the toast's UI thread, whatever thread the result arrives on;
     * results are ignored outside document mode.
     */
    @Override
    @Keep
    public void onQualityDetected(final ImageQuality.Result quality) {
        if (mDetectionMode == DOCUMENT_DETECTION_MODE)
            if (IQSufficiencyCheck.docID(quality))
                this.qualityToast.post(new Runnable() {
                    @Override
                    public void run() {
                        qualityToast.hide();
                    }
                });
            else this.qualityToast.post(new Runnable() {
                @Override
                public void run() {
                    qualityToast.show();
                }
            });
    }

    @Override
    public void release() {
        // The listener is cleared before the detector is released, so no result can reach this
        // view while or after the detector shuts down.
        this.qualityDetector.setOnQualityDetectedListener(null);
        this.qualityDetector.release();
        super.release();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Keep
    public static class Builder extends Au10tixCameraVision.Builder {

        @Keep
        public Builder(Context context) {
            super(context);
            // Stores a new instance in mCameraVision; the other builder methods cast it back to
            // this class.
            mCameraVision = new Au10tixIQCameraVision(context);

        }

        @Keep
        public Builder customQualityToast(int viewRes) {
            // A custom toast also enables quality-first, which puts the detector first.
            enableQualityFirst((Au10tixIQCameraVision) mCameraVision);
            getQualityToast((Au10tixIQCameraVision) mCameraVision).setView(viewRes);
            return this;
        }

        @Keep
        public Builder customQualityToast(View view) {
            enableQualityFirst((Au10tixIQCameraVision) mCameraVision);
            getQualityToast((Au10tixIQCameraVision) mCameraVision).setView(view);
            return this;
        }

        @Keep
        public Builder qualityPeriod(long periodMS) {
            // The period, in milliseconds, is handed straight to the detector.
            getQualityDetector((Au10tixIQCameraVision) mCameraVision).setPeriod(periodMS);
            return this;
        }
    }

    /**
     * The assignment's value is returned, so this always returns true.
     */
    private static boolean enableQualityFirst(Au10tixIQCameraVision cameraVision) {
        return cameraVision.qualityFirst = true;
    }

    private static QualityDetector getQualityDetector(Au10tixIQCameraVision cameraVision) {
        return cameraVision.qualityDetector;
    }

    private static QualityToast getQualityToast(Au10tixIQCameraVision cameraVision) {
        return cameraVision.qualityToast;
    }
}
