/*
 * Builds detections from three liveness scores and checks that null entries are dropped and that
 * the final result is the detection whose BinaryPattern, ColorRange and OpticalFlow add up to the
 * most.
 */
package com.alnotor.au10tix.sdk.cameraVision.detectionResult;

import static org.junit.Assert.assertEquals;

import com.alnotor.au10tix.sdk.algorithms.Liveness;
import com.alnotor.au10tix.sdk.cameraVision.detector.LivenessDetection;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LivenessDetectionResultsTest {
    private static LivenessDetection detection(int binaryPattern, int colorRange, int opticalFlow) {
        // Result is an inner class, so it is created through a Liveness instance.
        Liveness.Result scores = new Liveness().new Result();
        scores.BinaryPattern = binaryPattern;
        scores.ColorRange = colorRange;
        scores.OpticalFlow = opticalFlow;
        return new LivenessDetection(scores, new LivenessDetection.Image[0]);
    }

    @Test
    public void finalResultIsTheDetectionWithTheHighestSummedScoreSkippingNulls() {
        LivenessDetectionResults results = new LivenessDetectionResults(
                Arrays.asList(detection(10, 10, 10), null, detection(5, 40, 0), detection(20, 5, 5)), null);
        // Four entries, one of them null, leave three results.
        assertEquals(3, results.getResults().size());
        LivenessDetectionResults.LivenessDetectionResult best = results.getLivenessDetectionFinalResult();
        // Sums are 30, 45 and 30, so (5, 40, 0) wins even though it has the lowest BinaryPattern.
        assertEquals(5, best.getBinaryPattern());
        assertEquals(40, best.getColorRange());

        // The first of equal sums is kept; nothing scored gives an all-zero result.
        LivenessDetectionResults tie = new LivenessDetectionResults(
                Arrays.asList(detection(1, 1, 1), detection(3, 0, 0)), null);
        // Both sums are 3; BinaryPattern 1 shows which one was kept.
        assertEquals(1, tie.getLivenessDetectionFinalResult().getBinaryPattern());
        LivenessDetectionResults none = new LivenessDetectionResults(
                Collections.<LivenessDetection>emptyList(), null);
        assertEquals(0, none.getLivenessDetectionFinalResult().getOpticalFlow());
    }
}
