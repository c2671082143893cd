package com.alnotor.au10tix.sdk.utils;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.ImageQuality;

/**
 * Codes passed to isUsed pair with the getters: 1 brightness, 2 saturation, 4 sharpness, 8
 * reflection, 16 noise, 64 contrast. A measure not flagged as used never fails a check.
 */
public class IQSufficiencyCheck {
    //  ======== Thresholds for POA ===============================================
    private static final double POAReflectionLow = 70;
    /**
     * Reflection has only a ceiling: POAReflectionLow (70) is the largest value that passes.
     */
    private static final double POAReflectionHigh = 80;

    private static final double POABrightnessLow = 10;
    private static final double POABrightnessHigh = 90;

    private static final double POASharpnessLow = 50;
    private static final double POASharpnessHigh = 100;

    private static final double POANoiseLow = 12;
    private static final double POANoiseHigh = 80;

    private static final double POAContrastLow = 15;
    private static final double POAContrastHigh = 100;

    private static final double POASaturationLow = 12;
    private static final double POASaturationHigh = 45;

    //=== Thresholds for document ID ===

    private static final double IDSaturationLow = 12;
    private static final double IDSaturationHigh = 45;

    private static final double IDBrightnessLow = 50;
    private static final double IDBrightnessHigh = 90;

    private static final double IDSharpnessLow = 30;
    private static final double IDSharpnessHigh = 100;

    private static final double IDReflectionLow = 0.05;
    private static final double IDReflectionHigh = 100;

    private static final double IDContrastLow = 15;
    private static final double IDContrastHigh = 100;

    private static final double IDNoiseLow = 12;
    private static final double IDNoiseHigh = 80;

    /**
     * Returns true when the image quality is sufficient for further POA processing. Otherwise, returns false.
     *
     * @param imageQualityResult the image quality result
     */
    public static boolean POA(ImageQuality.Result imageQualityResult) {

        // Checks return at the first failure. Limits are inclusive, so a sharpness of exactly 50
        // or 100 passes.
        if (imageQualityResult.isUsed(4) && (imageQualityResult.getSharpness() < POASharpnessLow || imageQualityResult.getSharpness() > POASharpnessHigh)) {
            return false;
        }

        if (imageQualityResult.isUsed(1) && (imageQualityResult.getBrightness() < POABrightnessLow || imageQualityResult.getBrightness() > POABrightnessHigh)) {
            return false;
        }

        if (imageQualityResult.isUsed(2) && (imageQualityResult.getSaturation() < POASaturationLow || imageQualityResult.getSaturation() > POASaturationHigh)) {
            return false;
        }

        if (imageQualityResult.isUsed(8) && (imageQualityResult.getReflection() > POAReflectionLow))
        {
            return false;
        }

        if (imageQualityResult.isUsed(16)
                && (imageQualityResult.getNoise() < POANoiseLow || imageQualityResult.getNoise() > POANoiseHigh)) {
            return false;
        }

        if (imageQualityResult.isUsed(64)) {
            if (imageQualityResult.getContrast() < POAContrastLow || imageQualityResult.getContrast() > POAContrastHigh) {
                return false;
            }
        }

        // Also reached when no measure is flagged as used, so a result with nothing flagged
        // passes.
        return true;
    }


    /**
     * Returns true when the image quality is sufficient for further processing. Otherwise, returns false.
     * The result is calculated from the result value itself. The calculation is based on the hard coded thresholds.
     *
     * @param imageQualityResult the image quality result
     */
    @Keep
    public static boolean docID(ImageQuality.Result imageQualityResult) {
        // Same order as POA but with document thresholds. For example, brightness must lie in
        // 50..90 rather than 10..90.
        if (imageQualityResult.isUsed(4) && (imageQualityResult.getSharpness() < IDSharpnessLow || imageQualityResult.getSharpness() > IDSharpnessHigh)) {
            return false;
        }

        if (imageQualityResult.isUsed(1) && (imageQualityResult.getBrightness() < IDBrightnessLow || imageQualityResult.getBrightness() > IDBrightnessHigh)) {
            return false;
        }

        if (imageQualityResult.isUsed(2) && (imageQualityResult.getSaturation() < IDSaturationLow || imageQualityResult.getSaturation() > IDSaturationHigh)) {
            return false;
        }

        // Any reflection above 0.05 fails, so a used reflection measure must be close to zero.
        if (imageQualityResult.isUsed(8) && (imageQualityResult.getReflection() > IDReflectionLow)) {
            return false;
        }

        if (imageQualityResult.isUsed(64)) {
            if (imageQualityResult.getContrast() < IDContrastLow || imageQualityResult.getContrast() > IDContrastHigh) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true when the image quality is sufficient for further processing. Otherwise, returns false.
     * The result is calculated from the result value itself. The calculation is based on the hard coded thresholds.
     *
     * @param imageResultType     the type of the image quality measure
     * @param imageQualityResult the image quality result
     */
    @Keep
    public static boolean docID(int imageResultType, ImageQuality.Result imageQualityResult) {
        // Checks one measure by code without consulting isUsed. Codes other than 1, 2, 4, 8 and
        // 64, including noise's 16, return false.
        switch (imageResultType) {
            case 4:
                if (imageQualityResult.getSharpness() < IDSharpnessLow || imageQualityResult.getSharpness() > IDSharpnessHigh) {
                    return false;
                }
                break;

            case 1:
                if (imageQualityResult.getBrightness() < IDBrightnessLow || imageQualityResult.getBrightness() > IDBrightnessHigh) {
                    return false;
                }
                break;

            case 2:
                if (imageQualityResult.getSaturation() < IDSaturationLow || imageQualityResult.getSaturation() > IDSaturationHigh) {
                    return false;
                }
                break;

            case 8:
                if (imageQualityResult.getReflection() > IDReflectionLow)
                {
                    return false;
                }
                break;

            case 64:
                if (imageQualityResult.getContrast() < IDContrastLow || imageQualityResult.getContrast() > IDContrastHigh) {
                    return false;
                }
                break;

            default:
                return false;

        }

        return true;
    }
}
