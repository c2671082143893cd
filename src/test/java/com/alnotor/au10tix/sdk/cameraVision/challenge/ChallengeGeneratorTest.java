/*
 * Checks generateSequence against 50 fixed seeds, so any failure reproduces: 120 gestures starting
 * with a pan, each pan followed by FaceForward, each other non-FaceForward gesture followed by a
 * pan, one Smile among the first seven, at most one EyesClosed and only after the Smile, and the
 * same list returned again.
 */
package com.alnotor.au10tix.sdk.cameraVision.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alnotor.au10tix.sdk.enums.GestureType;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class ChallengeGeneratorTest {
    private static boolean isPan(GestureType g) {
        return g == GestureType.GestureTypePanLeft || g == GestureType.GestureTypePanRight;
    }

    @Test
    public void sequenceStartsWithPanFollowsEachPanWithFaceForwardAndUsesSmileOnceEarly() {
        for (long seed = 0; seed < 50; seed++) {
            ChallengeGenerator generator = new ChallengeGenerator();
            // A seeded Random makes each sequence depend only on the seed.
            generator.random = new Random(seed);
            List<GestureType> seq = generator.generateSequence();
            assertEquals(120, seq.size());
            assertTrue(isPan(seq.get(0)));
            for (int i = 0; i + 1 < seq.size(); i++) {
                if (isPan(seq.get(i))) {
                    assertEquals(GestureType.GestureTypeFaceForward, seq.get(i + 1));
                } else if (seq.get(i) != GestureType.GestureTypeFaceForward) {
                    assertTrue(isPan(seq.get(i + 1)));
                }
            }
            assertEquals(1, Collections.frequency(seq, GestureType.GestureTypeSmile));
            assertTrue(seq.indexOf(GestureType.GestureTypeSmile) <= 6);
            assertTrue(Collections.frequency(seq, GestureType.GestureTypeEyesClosed) <= 1);
            int eyes = seq.indexOf(GestureType.GestureTypeEyesClosed);
            // indexOf gives -1 when no EyesClosed was drawn, which passes.
            assertTrue(eyes == -1 || eyes > seq.indexOf(GestureType.GestureTypeSmile));
            // The repeat call must return the very same list, still 120 long, not a new or
            // lengthened one.
            assertSame(seq, generator.generateSequence());
            assertEquals(120, seq.size());
        }
    }
}
