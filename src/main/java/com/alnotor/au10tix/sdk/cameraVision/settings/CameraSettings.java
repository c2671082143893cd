/*
 * Holds camera settings: an enabled flag set by the constructor and a threshold that defaults to
 * 2.
 */
package com.alnotor.au10tix.sdk.cameraVision.settings;

public final class CameraSettings extends BaseSettings {
    public boolean enabled = false;
    public int threshold = 2; // Default value

    public CameraSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
