package co.lokalise.android.sdk;

import android.content.Context;

/**
 * Stand-in for the Lokalise SDK, which no registry serves. It fetches no translations: the app
 * keeps the strings bundled in its own resources.
 */
public class LokaliseSDK {
    public static void init(String sdkToken, String projectId, Context context) {
        // Nothing to set up: there is no translation project to connect to.
    }

    public static void updateTranslations() {
        // No translation server: the bundled strings stay in use.
    }
}
