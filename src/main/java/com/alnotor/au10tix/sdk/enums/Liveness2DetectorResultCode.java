package com.alnotor.au10tix.sdk.enums;

import androidx.annotation.Keep;

/**
 * Result code of a liveness detector step
 */
@Keep
public enum Liveness2DetectorResultCode {
    /**
     * FAIL and PASS hold ordinals 0 and 1, and reordering changes the ordinal of every constant.
     */
    Liveness2DetectorResultFAIL,
    Liveness2DetectorResultPASS,

    Liveness2DetectorResultERROR,
    Liveness2DetectorResultINPROGRESS,
    Liveness2DetectorResultANALYSE,
    Liveness2DetectorResultENDED
}
