package com.alnotor.au10tix.sdk.cameraVision.challenge;

import com.alnotor.au10tix.sdk.cameraVision.detector.Liveness2Detection;
import com.alnotor.au10tix.sdk.cameraVision.detector.Liveness2Detector;
import com.alnotor.au10tix.sdk.enums.ChallengeState;
import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable per-session state, read and written directly by GestureTracker without synchronization.
 */
public final class ChallengeSession {

    /** State flags */
    public boolean ready;
    public boolean awaitingFirstChallenge = true;
    public boolean finishRequested = false;
    public boolean ended = false;

    public ChallengeSession(ChallengeListener listener, Liveness2Detector.OnLiveness2Detected callback) {
        this.listenerRef = new WeakReference<>(listener);
        this.callback = callback;
        completedDetections = new ArrayList<>();
    }

    // Aggregated results transmitted to the integrating parent
    public final List<Liveness2Detection> completedDetections;

    // Callback configured for giving visibility of what happens inside to the parent.
    public final Liveness2Detector.OnLiveness2Detected callback;

    // State listener indicates the status of a challenge
    public final WeakReference<ChallengeListener> listenerRef;

    // Current detection in progress
    public Liveness2Detection currentDetection;

    // The challenge session state indicator
    public ChallengeState sessionState = ChallengeState.UNDEFINED_CHALLENGE;

    /**
     * Increments and checks the frame count against a 0 integer.
     * @return true if the incremented count is positive
     */
    public boolean tickFrame() {
        // The counter is reset to 0 for each challenge, so the first call already returns true.
        return ++this.frameCounter > 0;
    }

    private int frameCounter = 0;

    // A challenge failure count, tracks faces off the screen
    public int faceLostCount = 0;

    // Challenge tracker, counts remaining challenges
    public int remainingChallenges = 8;

    private int challengeIndex = 0;

    /**
     * challengeIndex consumes one of the 120 entries per started challenge, starting over after
     * the last.
     */
    private ArrayList<GestureType> gestureSequence = new ChallengeGenerator().generateSequence();

    /**
     *  Completes the challenge with fail state
     */
    public void failChallenge() {
        // Requires currentDetection to be non-null. It is null afterwards, so a second pass or
        // fail before the next start would throw.
        currentDetection.setDetectionEndTime(System.currentTimeMillis());
        currentDetection.setResultCode(Liveness2DetectorResultCode.Liveness2DetectorResultFAIL);
        sessionState = ChallengeState.CHALLENGE_ENDED_FAIL;
        completedDetections.add(currentDetection);
        remainingChallenges--;
        currentDetection = null;
        listenerRef.get().OnNewState(sessionState);
    }

    /**
     *  Completes the challenge with a success state
     */
    public void passChallenge() {
        // Read before currentDetection is cleared below.
        boolean skipNotification = (currentDetection.getGestureType() == GestureType.GestureTypeFaceForward);
        currentDetection.setDetectionEndTime(System.currentTimeMillis());
        currentDetection.setResultCode(Liveness2DetectorResultCode.Liveness2DetectorResultPASS);
        sessionState = ChallengeState.CHALLENGE_ENDED_SUCCESSFULLY;
        completedDetections.add(currentDetection);
        remainingChallenges--;
        currentDetection = null;
        if(!skipNotification) listenerRef.get().OnNewState(sessionState);
    }

    /**
     * Starts a new challenge
     */
    public void startNextChallenge() {
        // A new detection is skipped only when the current one exists, has a nonzero end time and
        // ended more than 300 ms ago.
        if (currentDetection != null
                && currentDetection.getDetectionEndTime() != 0
                && currentDetection.getDetectionEndTime() + 300 < System.currentTimeMillis()) return;

        currentDetection = new Liveness2Detection();
        frameCounter = 0;
        faceLostCount = 0;
        currentDetection.setGestureType(gestureSequence.get(challengeIndex++ % gestureSequence.size()));

        listenerRef.get().OnNewChallenge(currentDetection.getGestureType());
        sessionState = ChallengeState.CHALLENGE_STARTED;

        // The start time is set after the listener call, so the 5 s timeout counts from here.
        currentDetection.setDetectionStartTime(System.currentTimeMillis());
    }
}
