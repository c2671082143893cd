package co.lokalise.android.sdk.core;

import android.content.Context;

/**
 * Stand-in for the Lokalise SDK (not served by any registry): there are no downloaded
 * translations to put in front of the app's resources, so the context is returned as it is.
 */
public class LokaliseContextWrapper {
    public static Context wrap(Context context) {
        return context;
    }
}
