/*
 * Drives a liveness challenge session from face-tracker callbacks. Each onUpdate frame advances a
 * state machine held in a ChallengeSession: it starts challenges, checks head direction, smile or
 * closed eyes against the current gesture, and counts each pass or fail. The session is a static
 * field, so every tracker instance and the static control methods share the last one constructed.
 * setReady, requestStop, failOnTimeout and endSession change flags that onUpdate reads on later
 * frames. On reaching TEST_ENDED, the completed detections go to the callback once and the session
 * is marked ended, after which frames are ignored.
 */
package com.alnotor.au10tix.sdk.cameraVision.challenge;

import android.util.Log;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.alnotor.au10tix.sdk.cameraVision.detector.Liveness2Detector;
import com.alnotor.au10tix.sdk.enums.ChallengeState;
import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.HeadDirection;
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode;
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode;
import com.alnotor.au10tix.sdk.utils.FaceUtil;

public final class GestureTracker extends Tracker<Face> {

    /**
     * Shared by all instances; each constructor call replaces it with a fresh session, dropping
     * the detections of the previous one.
     */
    private static ChallengeSession state;

    /**
     * When false, every tracker callback only forwards to the superclass and leaves the session
     * untouched.
     */
    public boolean active = true;

    public GestureTracker(ChallengeListener listener, Liveness2Detector.OnLiveness2Detected callback) {
        super();

        state = new ChallengeSession(listener,callback);
    }

    /**
     *  Sets the asynchronous process termination request marker on the tracker
     */
    public static void requestStop() {
        // Read only in the ended-challenge states: while ready, the session finishes at zero
        // remaining challenges only once this is true.
        state.finishRequested = true;
    }

    /**
     * Sets the ready to run marker on the tracker
     * @param ready    a boolean to indicate ready state
     */
    public static void setReady(boolean ready) {
        // While not ready, the session ends as soon as remaining challenges reach zero; while
        // ready, it also needs a finish request.
        state.ready = ready;
    }

    /**
     * Marks the challenge session as ended in the tracker for closure.
     */
    public static void endSession() {
        if (state != null) {
            state.sessionState = ChallengeState.TEST_ENDED;
            // Setting ended stops onUpdate before its TEST_ENDED case runs, so this path does not
            // hand the completed detections to the callback.
            state.ended = true;
        }
    }

    /**
     *  Reports a timeout failure and marks the challenge session as ended in the tracker for closure.
     */
    public static void failOnTimeout() {
        if (state != null) {
            // Delivers the timeout result and the detections gathered so far directly, then sets
            // ended so onUpdate will not deliver them a second time.
            state.callback.onLiveness2SessionUpdate(Liveness2SessionResultCode.Liveness2SessionResultTimeoutFAIL);
            state.callback.onLiveness2Detected(state.completedDetections);
            state.sessionState = ChallengeState.TEST_ENDED;
            state.ended = true;
        }
    }

    /**
     * Inspects the event of face detection fail
     */
    @Override
    public void onDone()
    {
        super.onDone();
        if (active) {
            if (state != null && state.currentDetection != null) {
                // Face-forward challenges are not failed when the face is lost; any other gesture
                // in progress is failed, with the tracking loss recorded on its detection before
                // failChallenge stores it.
                if (state.currentDetection.getGestureType() != GestureType.GestureTypeFaceForward) {
                    state.faceLostCount++;
                    // Fail with tracking lost on the first loss of the face.
                    if (state.faceLostCount > 0) {
                        state.callback.onLiveness2SessionUpdate(Liveness2SessionResultCode.Liveness2SessionFaceTrackingFAIL);
                        state.currentDetection.setFaceTrackingLost();
                        // failChallenge clears the current detection, so a later onDone with no
                        // challenge in progress does nothing.
                        state.failChallenge();
                    }
                }
            }
        }
    }

    /**
     * Inspects the event of face absence from the frame
     */
    @Override
    public void onMissing(Detector.Detections<Face> detections) {
        super.onMissing(detections);
    }

    /**
     * Inspects the event of a new face item detection.
     * @param faceId  id of the Face
     * @param item    the Face
     */
    @Override
    public void onNewItem(int faceId, Face item) {
        super.onNewItem(faceId, item);
        if(active) {
            Log.d("GestureTracker","New face detected");
        }
    }

    /**
     * The state machine for challenge execution.
     */
    @Override
    public void onUpdate(Detector.Detections<Face> detections, Face face){
        super.onUpdate(detections, face);
        if(active) {
            // Each frame handles exactly one state, so most transitions take effect on the
            // following frame.
            if (state != null && !state.ended) {
                switch (state.sessionState) {
                    case TEST_WAITS_FOR_FRONT:
                        // The state becomes UNDEFINED_CHALLENGE whether or not the face is
                        // frontal, so this case lasts one frame; a frontal face also marks the
                        // current detection as passed and stamps its end time.
                        if (FaceUtil.getCurrentDirection(face) == HeadDirection.FRONT) {
                            state.listenerRef.get().OnNewState(ChallengeState.TEST_WAITS_FOR_FRONT);
                            state.currentDetection.setResultCode(Liveness2DetectorResultCode.Liveness2DetectorResultPASS);
                            state.currentDetection.setDetectionEndTime(System.currentTimeMillis());
                        }
                        state.sessionState = ChallengeState.UNDEFINED_CHALLENGE;
                        break;
                    case UNDEFINED_CHALLENGE:
                        state.listenerRef.get().OnNewState(ChallengeState.UNDEFINED_CHALLENGE);
                        // startNextChallenge sets the state to CHALLENGE_STARTED and notifies the
                        // listener of the new gesture, unless the current detection has an end
                        // time more than 300 ms in the past, in which case the state stays as it
                        // is.
                        state.startNextChallenge();
                        break;
                    case CHALLENGE_STARTED:
                        state.listenerRef.get().OnNewState(ChallengeState.CHALLENGE_STARTED);
                        // The in-progress session update is sent only on the first
                        // CHALLENGE_STARTED frame of the session.
                        if (state.awaitingFirstChallenge) {
                            state.awaitingFirstChallenge = false;
                            state.callback.onLiveness2SessionUpdate(Liveness2SessionResultCode.Liveness2SessionINPROGRESS);
                        }
                        if (!state.ended) {
                            // If current detection is null start a new one
                            if (state.currentDetection == null) {
                                state.startNextChallenge();
                            }

                            // Timeout for challenge execution
                            if(state.currentDetection.getDetectionStartTime() + 5000L < System.currentTimeMillis()) {
                                state.failChallenge();
                                return;
                            }

                            // Challenge execution logics
                            switch (state.currentDetection.getGestureType()) {
                                case GestureTypeSmile:
                                    // A head turned to either side, fully or part way, fails a
                                    // smile challenge. tickFrame increments the per-challenge
                                    // frame counter, which startNextChallenge resets to 0, and
                                    // returns true while it is positive, so the first such frame
                                    // fails.
                                    if ((FaceUtil.getCurrentDirection(face) == HeadDirection.LEFT
                                            || FaceUtil.getCurrentDirection(face) == HeadDirection.RIGHT
                                            || FaceUtil.getCurrentDirection(face) == HeadDirection.LEFT_MID
                                            || FaceUtil.getCurrentDirection(face) == HeadDirection.RIGHT_MID)
                                            && (state.tickFrame())) {
                                        state.failChallenge();
                                        return;
                                    }

                                    // The side-turn check runs first, so a smile seen while turned
                                    // away still fails.
                                    if (FaceUtil.isSmiling(face)) {
                                        state.passChallenge();
                                        return;
                                    }
                                    break;
                                case GestureTypePanLeft:
                                    // Only a full LEFT passes; mid positions and FRONT leave the
                                    // challenge running until it passes, fails on a full RIGHT, or
                                    // times out.
                                    if (FaceUtil.getCurrentDirection(face) == HeadDirection.LEFT) {
                                        state.passChallenge();
                                        return;
                                    }
                                    else if ((FaceUtil.getCurrentDirection(face) == HeadDirection.RIGHT)
                                            && (state.tickFrame())) {
                                        state.failChallenge();
                                    }
                                    break;
                                case GestureTypePanRight:
                                    // Mirror of the pan-left case: full RIGHT passes and full LEFT
                                    // fails.
                                    if (FaceUtil.getCurrentDirection(face) == HeadDirection.RIGHT) {
                                        state.passChallenge();
                                        return;
                                    }
                                    else if ((FaceUtil.getCurrentDirection(face) == HeadDirection.LEFT)
                                            && (state.tickFrame())) {
                                        state.failChallenge();
                                        return;
                                    }
                                    break;
                                case GestureTypeEyesClosed:
                                    // If looking left or right as the eyes are closing  then fail.
                                    if ((FaceUtil.getCurrentDirection(face) == HeadDirection.LEFT
                                            || FaceUtil.getCurrentDirection(face) == HeadDirection.RIGHT)
                                            && (state.tickFrame())) {
                                        state.failChallenge();
                                        return;
                                    }
                                    if (FaceUtil.isClosingEyes(face)) {
                                        state.passChallenge();
                                    }
                                    break;
                                case GestureTypeFaceForward:
                                    // A passed face-forward challenge still lowers
                                    // remainingChallenges, but passChallenge sends no state
                                    // notification to the listener for it.
                                    if (FaceUtil.getCurrentDirection(face) == HeadDirection.FRONT) {
                                        state.passChallenge();
                                        return;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case CHALLENGE_ENDED_FAIL:
                    case CHALLENGE_ENDED_SUCCESSFULLY:
                        // Example: remainingChallenges starts at 8 and each pass or fail lowers it
                        // by one. After the eighth result it is 0. If not ready, the test ends
                        // now. If ready, it ends only when a finish was requested; otherwise
                        // challenges keep starting and the count goes below zero.
                        boolean done = ((state.ready && state.finishRequested && state.remainingChallenges <= 0)
                                || (!state.ready && state.remainingChallenges <= 0));
                        if (done) {
                            // Done with all challenges
                            state.sessionState = ChallengeState.TEST_ENDED;
                            state.listenerRef.get().OnNewState(state.sessionState);
                        }
                        else {
                            // Loop back to the next challenge to start it
                            state.sessionState = ChallengeState.TEST_WAITS_FOR_FRONT;
                            state.startNextChallenge();
                        }
                        break;
                    case TEST_ENDED:
                        // Reached on the frame after the state becomes TEST_ENDED; setting ended
                        // below makes this delivery happen only once.
                        state.callback.onLiveness2Detected(state.completedDetections);
                        state.listenerRef.get().OnNewState(ChallengeState.TEST_ENDED);
                        state.ended = true;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
