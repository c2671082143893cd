package co.lokalise.android.sdk;

import android.content.Context;

/**
 * Stand-in for the Lokalise SDK (not served by any registry): looks a string up by key name among
 * the app's own string resources; null when the app has no string of that name.
 */
public class LokaliseResources {
    private final Context context;

    public LokaliseResources(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
