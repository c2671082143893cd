/*
 * Checks that a detection's duration is end minus start, that a PASS for a gesture lasting over
 * 5000 ms reads back as FAIL, and that clone keeps the gesture, duration, result code and lost
 * tracking.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode;

import org.junit.Test;

public class Liveness2DetectionTest {
    private static Liveness2Detection timed(long start, long end) {
        Liveness2Detection detection = new Liveness2Detection();
        detection.setGestureType(GestureType.GestureTypeSmile);
        detection.setResultCode(Liveness2DetectorResultCode.Liveness2DetectorResultPASS);
        detection.setDetectionStartTime(start);
        detection.setDetectionEndTime(end);
        return detection;
    }

    @Test
    public void gestureTakingOverFiveSecondsFailsAndCloneKeepsCodeAndTracking() {
        Liveness2Detection inTime = timed(1000, 6000);
        assertEquals(5000, inTime.getDuration());
        // The code is read back as an int, hence the comparison with the enum's ordinal.
        assertEquals(Liveness2DetectorResultCode.Liveness2DetectorResultPASS.ordinal(), inTime.getResultCode());

        Liveness2Detection late = timed(1000, 6001);
        // 6001 − 1000 = 5001 ms, one past the 5000 just accepted, so the PASS set by timed turns
        // into FAIL.
        assertEquals(Liveness2DetectorResultCode.Liveness2DetectorResultFAIL.ordinal(), late.getResultCode());

        late.setFaceTrackingLost();
        Liveness2Detection copy = Liveness2Detection.clone(late);
        assertFalse(copy.isFaceTracked());
        assertEquals(GestureType.GestureTypeSmile, copy.getGestureType());
        assertEquals(5001, copy.getDuration());
        assertEquals(Liveness2DetectorResultCode.Liveness2DetectorResultFAIL.ordinal(), copy.getResultCode());
        // Cloning the in-time detection still gives PASS, so clone copies the code rather than
        // forcing FAIL.
        assertEquals(Liveness2DetectorResultCode.Liveness2DetectorResultPASS.ordinal(),
                Liveness2Detection.clone(inTime).getResultCode());
    }
}
