/*
 * Holds the scores of one liveness analysis, namely an overall percent and four sub-scores copied
 * from a Liveness.Result. The constructor releases every image container it is given instead of
 * keeping it, so the image list starts empty. release() frees and clears whatever has been added
 * through the list returned by getImages.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.Liveness;
import com.alnotor.au10tix.sdk.image.ImageContainer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LivenessDetection {

    @Keep
    public static class Image {
        public ImageContainer container;
        public boolean isMirrored;
        public int rotation;

        public Image(ImageContainer image, boolean isMirrored, int rotation) {
            this.container = image;
            this.isMirrored = isMirrored;
            this.rotation = rotation;
        }
    }

    private List<Image> mImagesList = new ArrayList<>();

    private int mPercent;
    private int mBinaryPattern;
    private int mColorRange;
    private int mOpticalFlow;
    private int mContextArtefact;

    @Keep
    public LivenessDetection(Liveness.Result results, Image[] images) {
        this.mPercent = results.percent;
        this.mBinaryPattern = results.BinaryPattern;
        this.mColorRange = results.ColorRange;
        this.mOpticalFlow = results.OpticalFlow;
        this.mContextArtefact = results.ContextArtefact;

        // The images array and each container must be non-null, otherwise the constructor fails.
        for (Image image : images) {
            image.container.release();
        }
    }

    @Keep
    public int getBinaryPattern() {
        return mBinaryPattern;
    }

    @Keep
    public int getColorRange() {
        return mColorRange;
    }

    @Keep
    public int getContextArtefact() {
        return mContextArtefact;
    }

    /**
     * Returns the live list; entries added by callers are released by release().
     */
    public List<Image> getImages() {
        return mImagesList;
    }

    @Keep
    public int getOpticalFlow() {
        return mOpticalFlow;
    }

    @Keep
    public int getPercent() {
        return mPercent;
    }

    @Keep
    public void release(){

        for (Image image : mImagesList) {
            // Null entries are skipped, but a non-null entry must have a non-null container.
            if (image != null) {
                image.container.release();
            }
        }
        mImagesList.clear();
    }
}
