package com.alnotor.au10tix.sdk.cameraVision.challenge;

import com.alnotor.au10tix.sdk.enums.GestureType;

import java.util.ArrayList;
import java.util.Random;

/**
 * Builds 120 gestures. Every pan is followed by a face-forward, and smile and eyes-closed each
 * appear at most once.
 */
public final class ChallengeGenerator {
    private boolean eyesClosedUsed = false;
    private boolean smileUsed = false;
    public Random random;
    public int counter = 0;

    private ArrayList<GestureType> sequence;


    public ChallengeGenerator() {
        // Random instance
        this.random = new Random();
        sequence = new ArrayList<GestureType>();
        // Set first challenge to pan
        GestureType firstChallenge = pickRandomPan();
        sequence.add(firstChallenge);
    }

    /* Chooses and randomly return a pan
    * @return GestureType  GestureType.GestureTypePanLeft or GestureType.GestureTypePanRight
    */
    private GestureType pickRandomPan() {
        // Choose between left or right using boolean
        return random.nextBoolean() ? GestureType.GestureTypePanLeft : GestureType.GestureTypePanRight;
    }

    /**
     * Generates challenge fixation sequence
     * @return GestureType ArrayList
     */
    public ArrayList<GestureType> generateSequence() {
        // Generate a sequence of 120 entries
        while (sequence.size() < 120) {
            // Every value added below has a case, so each pass grows the list.
            switch (sequence.get(sequence.size() - 1)) {
                case GestureTypePanLeft:
                case GestureTypePanRight:
                    sequence.add(GestureType.GestureTypeFaceForward);
                    break;
                case GestureTypeFaceForward:
                    // At the latest, the smile lands at index 6, after pan, FF, pan, FF, pan, FF.
                    if (sequence.size() >= 6 && !smileUsed) {
                        // Force a smile once the sequence has six entries
                        sequence.add(GestureType.GestureTypeSmile);
                        smileUsed = true;
                    } else if (smileUsed && eyesClosedUsed) {
                        // Continue with panning
                        sequence.add(pickRandomPan());
                    } else {
                        // Randomly choose between pan and challenges
                        if (random.nextBoolean()) {
                            if (!smileUsed) {
                                sequence.add(GestureType.GestureTypeSmile);
                                smileUsed = true;
                            } else if (!eyesClosedUsed) {
                                sequence.add(GestureType.GestureTypeEyesClosed);
                                eyesClosedUsed = true;
                            } else {
                                sequence.add(pickRandomPan());
                            }
                        } else {
                            sequence.add(pickRandomPan());
                        }
                    }
                    break;
                case GestureTypeSmile:
                case GestureTypeEyesClosed:
                    sequence.add(pickRandomPan());
                    break;
            }
        }

        // Later calls return the same list unchanged, since it already holds 120 entries.
        return sequence;
    }

}
