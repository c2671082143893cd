package com.alnotor.au10tix.sdk.utils;

import android.util.Log;

import com.google.android.gms.vision.face.Face;
import com.alnotor.au10tix.sdk.enums.HeadDirection;

public class FaceUtil
{
    private final static String TAG = "FaceUtil";

    /**
     * returns the current position of the face by comparing the face's Y axis angle to predefined bounds
     * @param face The detected face
     * @return The current HeadDirection
     */
    public static HeadDirection getCurrentDirection(Face face)
    {
        HeadDirection direction;
        float angle = face.getEulerY();
        // An exact 0 only logs a warning, and the face is still classed FRONT.
        if (angle == 0) {
            Log.w(TAG, "Verify FaceDetector mode set to FaceDetector.ACCURATE_MODE");
        }

        // Comparisons are strict. 13 and -13 are FRONT, 13.5 is LEFT_MID and 20 is LEFT. However,
        // -20 is RIGHT_MID, and only angles below -20 are RIGHT. NaN fails every comparison and
        // yields FRONT.
        if (angle > HeadDirection.FRONT.highBound)
        {
            direction = angle < HeadDirection.LEFT.lowBound ? HeadDirection.LEFT_MID : HeadDirection.LEFT;
        }
        else
        {
            if (angle < HeadDirection.FRONT.lowBound)
            {
                direction = angle < HeadDirection.RIGHT.lowBound ? HeadDirection.RIGHT : HeadDirection.RIGHT_MID;
            }
            else
            {
                direction = HeadDirection.FRONT;
            }
        }

        return direction;
    }

    /**
     * Checks if face's eyes are closing by checking the face's eyes open probability
     * @param face The face for check
     * @return true if either eye open probability is below 45% and false otherwise
     */
    public static boolean isClosingEyes(Face face)
    {
        // One eye below 0.45 is enough, and exactly 0.45 counts as open.
        return face.getIsLeftEyeOpenProbability() < 0.45f || face.getIsRightEyeOpenProbability() < 0.45f;
    }

    /**
     * Checks is the face is smiling by checking the face's smile probability
     * @param face The face for check
     * @return true if the smile probability is over 50% and false otherwise
     */
    public static boolean isSmiling(Face face)
    {
        // Exactly 0.50 does not count as smiling.
        return face.getIsSmilingProbability() > 0.50f;
    }
}
