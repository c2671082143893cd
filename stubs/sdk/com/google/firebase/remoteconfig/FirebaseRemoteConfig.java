package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which no registry serves at the version the app uses. There
 * is no config server: it keeps the defaults it is given and returns them by key and type; fetch
 * completes with nothing new, and activate reports that no fetched values were activated.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (values) {
            values.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    /** Fetches no newer than minimumFetchIntervalInSeconds; with no server, nothing arrives. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** The value as text; "" for an unknown key. */
    public String getString(String key) {
        Object value;
        synchronized (values) {
            value = values.get(key);
        }
        return value != null ? String.valueOf(value) : "";
    }

    /** true for a Boolean true or the text "true"/"1"/"yes"/"on"; false otherwise. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
