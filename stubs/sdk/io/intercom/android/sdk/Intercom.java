package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

/**
 * Stand-in for the Intercom SDK, which no registry serves at a version this app can use. It takes
 * the calls and keeps what they set, but talks to no server and signs no one in: registering a
 * user only records the request, and the messenger shows nothing.
 */
public class Intercom {
    private static final String TAG = "Intercom";
    private static Intercom client;

    public enum Visibility { VISIBLE, GONE }

    private Visibility inAppMessageVisibility = Visibility.VISIBLE;
    private Visibility launcherVisibility = Visibility.GONE;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void displayMessenger() {
        Log.i(TAG, "messenger is not available in this build");
    }

    public void registerIdentifiedUser(Registration registration) {
        Log.i(TAG, "identified user registration ignored: " + registration.getUserId());
    }

    public void registerUnidentifiedUser() {
        Log.i(TAG, "unidentified user registration ignored");
    }

    public void logout() {
        Log.i(TAG, "logout");
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
    }

    public void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
    }
}
