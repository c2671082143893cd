/*
 * Enumerates the possible states of a challenge and its enclosing test.
 */
package com.alnotor.au10tix.sdk.enums;

public enum ChallengeState {
    UNDEFINED_CHALLENGE,
    TEST_WAITS_FOR_FRONT,
    CHALLENGE_STARTED,
    CHALLENGE_ENDED_SUCCESSFULLY,
    CHALLENGE_ENDED_FAIL,
    TEST_ENDED
}
