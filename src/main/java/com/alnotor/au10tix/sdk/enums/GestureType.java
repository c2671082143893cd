/*
 * Enumerates the gesture kinds a challenge can request, from facing forward to closed eyes.
 */
package com.alnotor.au10tix.sdk.enums;

import androidx.annotation.Keep;

/**
 * Challenge gesture
 */
@Keep
public enum GestureType {
    GestureTypeFaceForward,
    GestureTypePanLeft,
    GestureTypePanRight,
    GestureTypeSmile,
    GestureTypeEyesClosed;
}
