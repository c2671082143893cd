package com.alnotor.au10tix.sdk.cameraVision.challenge;

import com.alnotor.au10tix.sdk.enums.ChallengeState;
import com.alnotor.au10tix.sdk.enums.GestureType;

/**
 * ChallengeSession holds this through a weak reference, so callers must keep it strongly
 * reachable.
 */
public interface ChallengeListener {

    /**
     *  Notifies about new random challenge assignment
     *  @param newChallenge The new challenge
     */
    void OnNewChallenge(GestureType newChallenge);

    /**
     *  Notifies about new challenge state
     *  @param newState The new challenge state
     */
    void OnNewState(ChallengeState newState);
}
