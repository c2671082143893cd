package com.segment.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Segment analytics SDK (the served build lacks the members the app was written
 * against), with only what the app calls: the shared instance, built on first use from the
 * app's analytics_write_key string resource, and reset(), which clears the stored user traits.
 * Nothing is sent anywhere.
 */
public class Analytics {
    private static volatile Analytics singleton;

    private final SharedPreferences preferences;
    private final String tag;

    private Analytics(Context context, String writeKey) {
        this.tag = writeKey != null ? writeKey : "";
        this.preferences = context.getSharedPreferences("analytics-android-" + tag, Context.MODE_PRIVATE);
    }

    public static Analytics with(Context context) {
        if (singleton == null) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            synchronized (Analytics.class) {
                if (singleton == null) {
                    int id = context.getResources().getIdentifier("analytics_write_key", "string", context.getPackageName());
                    String writeKey = id != 0 ? context.getResources().getString(id) : null;
                    singleton = new Analytics(context.getApplicationContext() != null ? context.getApplicationContext() : context, writeKey);
                }
            }
        }
        return singleton;
    }

    /** Forgets the identified user: the stored traits and user id are removed. */
    public void reset() {
        preferences.edit().remove("traits-" + tag).remove("userId-" + tag).apply();
    }
}
