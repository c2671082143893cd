package com.alnotor.au10tix.sdk.cameraVision.detectionResult;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.detector.LivenessDetection;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which holds results {@link LivenessDetection}
 */
@Keep
public class LivenessDetectionResults extends DetectionResult {

    private       List<LivenessDetectionResult> mResults = new ArrayList<>();
    private       FaceDetectionResult           mFaceDetectionResult;

    /**
     * Liveness detections constructor
     *
     * @param detectionResults     list of liveness detections
     * @param faceDetectionResults face detection results
     */
    @Keep
    public LivenessDetectionResults(final List<LivenessDetection> detectionResults,
                                    final FaceDetectionResult faceDetectionResults) {
        // Iterates a copy, so the caller's list is read once. A null list throws
        // NullPointerException.
        for (final LivenessDetection result : new ArrayList<>(detectionResults)) {
            if (result != null) {
                final List<LivenessDetection.Image> images = result.getImages();
                for (final LivenessDetection.Image livenessDetectionImage : images) {
                    // Releases every image container before storing the result, so only the
                    // numeric scores and the face result remain afterwards.
                    livenessDetectionImage.container.release();
                }
                // Null detections are skipped.
                mResults.add(new LivenessDetectionResult(result));
            }
        }
        mFaceDetectionResult = faceDetectionResults;
    }

    /**
     * Get the detection face result
     *
     * @return face result
     */
    @Keep
    public FaceDetectionResult getFaceDetectionResult() {
        return mFaceDetectionResult;
    }

    /**
     * Gets the liveness detection result with the highest combined parameter score.
     *
     * @return The liveness detection result.
     */
    @Keep
    public LivenessDetectionResult getLivenessDetectionFinalResult() {
        // Zero baseline, so an empty list or one with no positive summed score returns a new
        // all-zero result rather than null.
        LivenessDetectionResult result = new LivenessDetectionResult(0, 0, 0);
        for (LivenessDetectionResult candidateResult : this.mResults) {
            // Sum of three parameters, with context artefact excluded. For example, (0,3,1) with
            // sum 4 beats (2,1,0) with sum 3. Ties keep the earlier result.
            if ((candidateResult.getBinaryPattern() + candidateResult.getOpticalFlow() + candidateResult.getColorRange()) >
                    (result.getBinaryPattern() + result.getOpticalFlow() + result.getColorRange())) {
                result = candidateResult;
            }
        }
        return result;
    }

    /**
     * Get the detection liveness results
     *
     * @return detections liveness results
     */
    @Keep
    public List<LivenessDetectionResult> getResults() {
        // Returns the internal list, so changes made by the caller are visible to
        // getLivenessDetectionFinalResult.
        return mResults;
    }

    @Override
    @Keep
    public int getType() {
        return DetectionResult.LIVENESS_DETECTION_RESULT;
    }

    /**
     * Set face detections results
     *
     * @param faceDetectionResult detections result
     */
    @Keep
    public void setFaceDetectionResult(final FaceDetectionResult faceDetectionResult) {
        // Replaces the face result passed to the constructor. Null is accepted.
        this.mFaceDetectionResult = faceDetectionResult;
    }

    /**
     * Class which holds result for single liveness detection information
     */
    @Keep
    public static class LivenessDetectionResult {
        private int mPercent;
        private int mBinaryPattern;
        private int mColorRange;
        private int mOpticalFlow;
        private int mContextArtefact;

        /**
         * Basic constructor
         *
         * @param binaryPattern parameter
         * @param colorRange    parameter
         * @param opticalFlow   parameter
         */
        @Keep
        public LivenessDetectionResult(int binaryPattern, int colorRange, int opticalFlow) {
            // Percent and context artefact stay 0 with this constructor.
            mBinaryPattern = binaryPattern;
            mColorRange = colorRange;
            mOpticalFlow = opticalFlow;
        }

        /**
         * Main constructor
         *
         * @param detectionResult detection
         */
        @Keep
        public LivenessDetectionResult(final LivenessDetection detectionResult) {
            mPercent = detectionResult.getPercent();
            mBinaryPattern = detectionResult.getBinaryPattern();
            mColorRange = detectionResult.getColorRange();
            mOpticalFlow = detectionResult.getOpticalFlow();
            mContextArtefact = detectionResult.getContextArtefact();
        }

        /**
         * The binary Pattern parameter getter
         *
         * @return parameter
         */
        @Keep
        public int getBinaryPattern() {
            return mBinaryPattern;
        }

        /**
         * The color range parameter getter
         *
         * @return parameter
         */
        @Keep
        public int getColorRange() {
            return mColorRange;
        }

        /**
         * The context Artefact parameter getter
         *
         * @return parameter
         */
        @Keep
        public int getContextArtefact() {
            return mContextArtefact;
        }

        /**
         * The optical flow parameter getter
         *
         * @return parameter
         */
        @Keep
        public int getOpticalFlow() {
            return mOpticalFlow;
        }
    }
}
