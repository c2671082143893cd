/*
 * Wraps each per-gesture liveness 2 detection and combines them with attached liveness 1 results,
 * a timeout flag and any forced code into one session result code. setLivenessDetectionResults
 * must be called before getSessionResultCode or getLivenessDetectionFinalResult, because both read
 * the attached liveness 1 results and neither checks for null. getSessionResultCode runs its
 * checks in a fixed order, and each later failure overwrites the code set before it. It then
 * stores the outcome in the shared sessionResultCode field, which acts as a cache.
 */
package com.alnotor.au10tix.sdk.cameraVision.detectionResult;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.detector.Liveness2Detection;
import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode;
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode;

import java.util.ArrayList;
import java.util.List;

import unnamed.GeneralUtils;

/**
 * Class which holds results {@link Liveness2Detection}
 */
@Keep
public class Liveness2DetectionResults extends DetectionResult {

    /**
     * Holds one wrapper per non-null detection, in constructor order, and getResults returns this
     * same list.
     */
    private final List<Liveness2DetectionResult> mResults = new ArrayList<>();
    private      boolean                         timedOut              = false;
    private      double                          liveness2TestScore    = 0;
    /**
     * Starting at FAIL is what makes getSessionResultCode run its checks; any other stored value
     * is returned as is.
     */
    private      Liveness2SessionResultCode      sessionResultCode     =
      Liveness2SessionResultCode.Liveness2SessionResultFAIL;
    /**
     * Stays null until setLivenessDetectionResults is called.
     */
    private      LivenessDetectionResults        mLivenessDetectionResults;

    /**
     * Liveness 2 detections constructor
     *
     * @param detectionResults - list of liveness 2 detections
     */
    public Liveness2DetectionResults(final List<Liveness2Detection> detectionResults) {
        // A null or empty input leaves mResults empty, so the later minimum-count check fails.
        if (detectionResults == null || detectionResults.isEmpty()) {
            return;
        }
        for (Liveness2Detection result : detectionResults) {
            if (result != null) {
                mResults.add(new Liveness2DetectionResult(result));
            }
        }
    }

    /**
     * Returns true only if every wrapped detection was face tracked; an empty list gives true.
     */
    private boolean passedFaceTrackingCondition() {
        for (Liveness2DetectionResult result : mResults) {
            if (!result.wasFaceTracked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first result that is untracked or has the detector FAIL code, and records which
     * kind of failure it was; the caller then assigns over that field with its own PASS or
     * requirements-fail code.
     */
    private boolean passedLiveness2Test() {
        for (Liveness2DetectionResult result : mResults) {
            if (!result.faceTracked) {
                sessionResultCode = Liveness2SessionResultCode.Liveness2SessionFaceTrackingFAIL;
                return false;
            } else {
                if (result.resultCode == Liveness2DetectorResultCode.Liveness2DetectorResultFAIL) {
                    sessionResultCode = Liveness2SessionResultCode.Liveness2SessionResultFAIL;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true once any liveness 1 result has a positive optical flow, color range or binary
     * pattern. For example, results (0,0,0) then (0,2,0) pass on the second; an empty list returns
     * false.
     */
    private boolean passedLivenessTest() {
        boolean binaryPattern = false;
        boolean colorRange    = false;
        boolean opticalFlow   = false;
        boolean res           = false;

        for (LivenessDetectionResults.LivenessDetectionResult result : getLivenessDetectionResults().getResults()) {
            // check each liveness parameter for each liveness detection
            opticalFlow = opticalFlow || result.getOpticalFlow() > 0;
            colorRange = colorRange || result.getColorRange() > 0;
            binaryPattern = binaryPattern || result.getBinaryPattern() > 0;

            // stop as soon as any liveness parameter is positive
            res = res || binaryPattern || colorRange || opticalFlow;
            if (res)
                break;
        }
        return res;
    }

    private boolean passedMinimumChallengeAmountThreshold() {
        // At least 8 wrapped detections are required, so 7 fails and 8 passes.
        return mResults.size() >= 8;
    }

    /**
     * Fail the result by time out
     */
    public void failedTestTimeLimit() {
        // The timeout check runs last in getSessionResultCode, so it overrides every other
        // outcome.
        timedOut = true;
    }

    /**
     * Gets the liveness detection results from Liveness 2.
     * @return  The liveness detection result.
     */
    public LivenessDetectionResults.LivenessDetectionResult getLivenessDetectionFinalResult() {
        // The all-zero seed means only a candidate with a positive summed score replaces it, and
        // on ties the earlier one is kept. With sums 3, 5, 5 the first 5 is returned; with no
        // positive sum the seed itself is returned.
        LivenessDetectionResults.LivenessDetectionResult result = new LivenessDetectionResults.LivenessDetectionResult(0, 0, 0);
        for (LivenessDetectionResults.LivenessDetectionResult candidateResult : this.mLivenessDetectionResults.getResults()) {
            if ((candidateResult.getBinaryPattern() + candidateResult.getOpticalFlow() + candidateResult.getColorRange()) >
                (result.getBinaryPattern() + result.getOpticalFlow() + result.getColorRange())) {
                result = candidateResult;
            }
        }
        return result;
    }

    /**
     * Get the liveness detection results
     * @return                The livenessDetectionResults object
     */
    public LivenessDetectionResults getLivenessDetectionResults() {
        return mLivenessDetectionResults;
    }

    /**
     * Get the detection results
     *
     * @return detection results
     */
    public List<Liveness2DetectionResult> getResults() {
        return mResults;
    }

    /**
     * Get sdk code
     *
     * @return the sdk code
     */
    public Liveness2SessionResultCode getSessionResultCode() {
        // A code still marked in progress at query time is treated as FAIL, so the checks run.
        if (sessionResultCode == Liveness2SessionResultCode.Liveness2SessionINPROGRESS) {
            sessionResultCode = Liveness2SessionResultCode.Liveness2SessionResultFAIL;
        }

        // A forced code, or one cached by an earlier call, is returned without rechecking.
        if (sessionResultCode != Liveness2SessionResultCode.Liveness2SessionResultFAIL) {
            return sessionResultCode;
        }

        // Checks overwrite each other in order: face tracking, liveness 1, count, then timeout.
        // For example, 9 tracked, passing detections that timed out give TimeoutFAIL, and 5
        // untracked ones give the requirements fail from the count check.
        sessionResultCode = passedLiveness2Test() ? Liveness2SessionResultCode.Liveness2SessionResultPASS : Liveness2SessionResultCode.Liveness2SessionResultLiveness2RequirementsFAIL;
        if (!passedFaceTrackingCondition()) {
            sessionResultCode = Liveness2SessionResultCode.Liveness2SessionFaceTrackingFAIL;
        }
        // This reads the attached liveness 1 results, so they must be set first.
        if (!passedLivenessTest()) {
            sessionResultCode = Liveness2SessionResultCode.Liveness2SessionLivenessDetectionFAIL;
        }
        if (!passedMinimumChallengeAmountThreshold()) {
            sessionResultCode = Liveness2SessionResultCode.Liveness2SessionResultLiveness2RequirementsFAIL;
        }
        if (timedOut) {
            sessionResultCode = Liveness2SessionResultCode.Liveness2SessionResultTimeoutFAIL;
        }
        return sessionResultCode;
    }

    @Override
    public int getType() {
        return Liveness2DetectionResults.LIVENESS2_DETECTION_RESULT;
    }

    /**
     * Set detections results from liveness 1 detection
     *
     * @param livenessDetectionResults detections results
     */
    public void setLivenessDetectionResults(final LivenessDetectionResults livenessDetectionResults) {
        // Must be set before getSessionResultCode or getLivenessDetectionFinalResult is called.
        this.mLivenessDetectionResults = livenessDetectionResults;
    }

    /**
     * Force result code
     *
     * @param sessionResultCode code
     */
    public void setSessionResultCode(final Liveness2SessionResultCode sessionResultCode) {
        // Any value other than FAIL or in progress makes getSessionResultCode return it without
        // running the checks.
        this.sessionResultCode = sessionResultCode;
    }

    /**
     * Class which holds result for single Liveness 2 detection information
     */
    @Keep
    public class Liveness2DetectionResult {

        private final Liveness2DetectorResultCode resultCode;
        private final long detectionTime;
        private final boolean faceTracked;
        private final GestureType gestureType;

        /**
         * Basic constructor
         *
         * @param liveness2Detection detection
         */
        public Liveness2DetectionResult(final Liveness2Detection liveness2Detection) {
            // Maps the detector's integer code to the enum by ordinal, and getResultCode reverses
            // the mapping. A value outside the enum range throws ArrayIndexOutOfBoundsException.
            this.resultCode = Liveness2DetectorResultCode.values()[liveness2Detection.getResultCode()];
            this.gestureType = liveness2Detection.getGestureType();
            this.detectionTime = liveness2Detection.getDuration();
            this.faceTracked = liveness2Detection.isFaceTracked();
        }

        /**
         * Get the detection time
         *
         * @return time duration
         */
        public double getDetectionTimeDouble() {
            // Converts milliseconds to seconds, so 1500 becomes 1.5; zero or negative durations
            // give 0.0.
            return detectionTime > 0 ? detectionTime / 1000.0 : 0.0;
        }

        /**
         * Get the detection time
         *
         * @return time duration
         */
        public long getDetectionTimeMillis() {
            return detectionTime;
        }

        /**
         * Get the gesture type
         *
         * @return gesture type
         */
        public GestureType getGestureType() {
            return gestureType;
        }

        /**
         * Get the result code
         *
         * @return the result code
         */
        public int getResultCode() {
            // Returns the ordinal, which round-trips with the integer taken in the constructor.
            return resultCode.ordinal();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("\nLiveness2DetectionResult {\nresultCode = ");
            sb.append(resultCode);
            sb.append("\n, gestureType = ");
            sb.append(gestureType);
            sb.append("\n, detectionTime = ");
            sb.append(getDetectionTimeDouble());
            sb.append("\n, faceTracked = ");
            return GeneralUtils.appendBooleanAndString(sb, faceTracked, "\n}");
        }

        /**
         * Was the face tracked
         *
         * @return true, if the face was tracked
         */
        public boolean wasFaceTracked() {
            return faceTracked;
        }
    }
}
