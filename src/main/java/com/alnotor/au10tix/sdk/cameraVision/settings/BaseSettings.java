package com.alnotor.au10tix.sdk.cameraVision.settings;

/**
 * The base class for settings classes
 */
public class BaseSettings
{
    // An empty class
    public BaseSettings() {}
}
