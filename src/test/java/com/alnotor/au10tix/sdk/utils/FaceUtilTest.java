/*
 * Builds vision Face objects with a chosen yaw, eye-open probabilities and smile probability, and
 * checks the bounds FaceUtil applies to each.
 */
package com.alnotor.au10tix.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.alnotor.au10tix.sdk.enums.HeadDirection;
import com.google.android.gms.vision.face.Contour;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceUtilTest {
    private static Face face(float eulerY, float leftEye, float rightEye, float smile) {
        // The constructor is positional, so the asserts below confirm that the yaw and smile
        // landed in the intended arguments.
        Face f = new Face(1, new PointF(0, 0), 10, 10, eulerY, 0, 0, new Landmark[0], new Contour[0],
                leftEye, rightEye, smile, 1);
        assertEquals(eulerY, f.getEulerY(), 0f);
        assertEquals(smile, f.getIsSmilingProbability(), 0f);
        return f;
    }

    @Test
    public void headDirectionFollowsTheYawBounds() {
        assertEquals(HeadDirection.FRONT, FaceUtil.getCurrentDirection(face(13, 1, 1, 0)));
        assertEquals(HeadDirection.FRONT, FaceUtil.getCurrentDirection(face(-13, 1, 1, 0)));
        // 13.5, just past the ±13 still counted as FRONT, is LEFT_MID.
        assertEquals(HeadDirection.LEFT_MID, FaceUtil.getCurrentDirection(face(13.5f, 1, 1, 0)));
        assertEquals(HeadDirection.LEFT, FaceUtil.getCurrentDirection(face(20, 1, 1, 0)));
        // At 20 the positive side is already LEFT while −20 is still RIGHT_MID; only −21 reaches
        // RIGHT.
        assertEquals(HeadDirection.RIGHT_MID, FaceUtil.getCurrentDirection(face(-20, 1, 1, 0)));
        assertEquals(HeadDirection.RIGHT, FaceUtil.getCurrentDirection(face(-21, 1, 1, 0)));
    }

    @Test
    public void eyesCloseWhenEitherEyeIsUnder45PercentAndSmileNeedsOver50() {
        // Only the right eye, at 0.44, is under 0.45, and one eye is enough.
        assertTrue(FaceUtil.isClosingEyes(face(0, 0.9f, 0.44f, 0)));
        // Exactly 0.45 is not closing, so that bound is strict.
        assertFalse(FaceUtil.isClosingEyes(face(0, 0.45f, 0.45f, 0)));
        assertTrue(FaceUtil.isSmiling(face(0, 1, 1, 0.51f)));
        // Exactly 0.5 is not a smile either.
        assertFalse(FaceUtil.isSmiling(face(0, 1, 1, 0.5f)));
    }
}
