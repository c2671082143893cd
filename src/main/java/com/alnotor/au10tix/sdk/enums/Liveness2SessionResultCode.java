/*
 * Enumerates outcomes of a liveness session: pass, fail, error and in-progress, plus failure codes
 * naming a specific cause such as timeout, face tracking, device angle or face distance.
 */
package com.alnotor.au10tix.sdk.enums;

import androidx.annotation.Keep;

/**
 * Result code of a liveness session
 */
@Keep
public enum Liveness2SessionResultCode {
    Liveness2SessionResultFAIL,
    Liveness2SessionResultPASS,

    Liveness2SessionResultERROR,
    Liveness2SessionINPROGRESS,
    Liveness2SessionResultLiveness2RequirementsFAIL,
    Liveness2SessionResultTimeoutFAIL,
    Liveness2SessionFaceDetectionFAIL,
    Liveness2SessionLivenessDetectionFAIL,
    Liveness2SessionFaceTrackingFAIL,
    Liveness2SessionDeviceOrientationAngleFAIL,
    Liveness2SessionFaceTooFarFAIL,
    Liveness2SessionFaceTooNearFAIL
}
