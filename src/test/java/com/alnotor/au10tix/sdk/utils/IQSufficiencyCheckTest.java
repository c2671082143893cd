/*
 * Fills ImageQuality.Result's private measure fields by reflection and checks IQSufficiencyCheck:
 * POA and docID compare measures with their own inclusive ranges, noise only for POA, and only
 * measures whose flag is in the result's mask. The docID overload given a measure code checks just
 * that measure, whatever the mask.
 */
package com.alnotor.au10tix.sdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnotor.au10tix.sdk.algorithms.ImageQuality;

import java.lang.reflect.Field;

import org.junit.Test;

public class IQSufficiencyCheckTest {
    // The native algorithm fills these private fields; the test sets them the same way.
    private static ImageQuality.Result result(int mask, double sharpness, double brightness, double saturation,
                                              double reflection, double noise, double contrast) throws Exception {
        // Result is an inner class, so a throwaway ImageQuality instance creates it.
        ImageQuality.Result r = new ImageQuality().new Result();
        set(r, "mask", mask);
        set(r, "sharpness", sharpness);
        set(r, "brightness", brightness);
        set(r, "saturation", saturation);
        set(r, "reflection", reflection);
        set(r, "noise", noise);
        set(r, "contrast", contrast);
        return r;
    }

    /**
     * getDeclaredField searches only the runtime class itself; Field.set unboxes the Integer or
     * Double when the field is primitive.
     */
    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        // Without this, set throws IllegalAccessException on a private field.
        f.setAccessible(true);
        f.set(o, value);
    }

    @Test
    public void poaAndDocumentUseTheirOwnInclusiveLimitsOnlyForMeasuresInTheMask() throws Exception {
        int all = ImageQuality.IC_ALL;
        // Good for both: brightness 60, reflection 0.
        assertTrue(IQSufficiencyCheck.POA(result(all, 50, 60, 30, 0, 40, 50)));
        // Limits are inclusive: sharpness 100 and brightness 90 sit on the document's tops and
        // reflection 0.05 on its ceiling, yet this passes.
        assertTrue(IQSufficiencyCheck.docID(result(all, 100, 90, 12, 0.05, 40, 15)));
        // Brightness 30 passes POA (10..90) but fails the document (50..90).
        assertTrue(IQSufficiencyCheck.POA(result(all, 60, 30, 30, 0, 40, 50)));
        assertFalse(IQSufficiencyCheck.docID(result(all, 60, 30, 30, 0, 40, 50)));
        // Sharpness 40 fails POA (50..100) but passes the document (30..100).
        assertFalse(IQSufficiencyCheck.POA(result(all, 40, 60, 30, 0, 40, 50)));
        assertTrue(IQSufficiencyCheck.docID(result(all, 40, 60, 30, 0, 40, 50)));
        // Reflection: POA allows up to 70, the document up to 0.05.
        assertTrue(IQSufficiencyCheck.POA(result(all, 60, 60, 30, 70, 40, 50)));
        // 71 is one past POA's reflection ceiling of 70.
        assertFalse(IQSufficiencyCheck.POA(result(all, 60, 60, 30, 71, 40, 50)));
        assertFalse(IQSufficiencyCheck.docID(result(all, 60, 60, 30, 0.1, 40, 50)));
        // Noise counts for POA only; saturation and contrast for both.
        assertFalse(IQSufficiencyCheck.POA(result(all, 60, 60, 30, 0, 5, 50)));
        assertTrue(IQSufficiencyCheck.docID(result(all, 60, 60, 30, 0, 5, 50)));
        // Saturation 50 fails the document where 30 passed.
        assertFalse(IQSufficiencyCheck.docID(result(all, 60, 60, 50, 0, 40, 50)));
        assertFalse(IQSufficiencyCheck.POA(result(all, 60, 60, 30, 0, 40, 101)));
        // Measures left out of the mask are not checked.
        assertTrue(IQSufficiencyCheck.POA(result(ImageQuality.IC_NONE, 0, 0, 0, 99, 0, 0)));
        // Only sharpness, at 60, is judged; brightness 0 and reflection 99 would otherwise fail.
        assertTrue(IQSufficiencyCheck.docID(result(ImageQuality.IC_SHARPNESS, 60, 0, 0, 99, 0, 0)));
    }

    @Test
    public void singleMeasureDocumentCheckIgnoresTheMaskAndRejectsUnknownCodes() throws Exception {
        // The mask is empty, yet each call below still judges its measure.
        ImageQuality.Result r = result(ImageQuality.IC_NONE, 40, 30, 30, 99, 5, 50);
        assertTrue(IQSufficiencyCheck.docID(ImageQuality.IC_SHARPNESS, r));
        assertFalse(IQSufficiencyCheck.docID(ImageQuality.IC_BRIGHTNESS, r));
        assertFalse(IQSufficiencyCheck.docID(ImageQuality.IC_REFLECTION, r));
        // Noise, ignored by the masked document check, gives false here.
        assertFalse(IQSufficiencyCheck.docID(ImageQuality.IC_NOISE, r));
    }
}
