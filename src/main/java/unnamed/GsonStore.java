package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Objects kept as JSON in the encrypted preferences, beside the plain preferences (chart settings)
 * and the persistent ones (values that survive a logout).
 */
public class GsonStore {
    public final Gson gson;
    public final EncryptedPreferences securePrefs;
    public final SharedPreferences plainPrefs;
    public final EncryptedPreferences persistentPrefs;

    public GsonStore(Gson gson, EncryptedPreferences securePrefs, SharedPreferences plainPrefs,
                     EncryptedPreferences persistentPrefs) {
        this.gson = gson;
        this.securePrefs = securePrefs;
        this.plainPrefs = plainPrefs;
        this.persistentPrefs = persistentPrefs;
    }

    /**
     * The object stored under the key, or null when there is none or it no longer parses.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = securePrefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public <T> T get(String key, Class<T> type) {
        return getObject(key, type);
    }

    public void putObject(Object value, String key) {
        putString(key, gson.toJson(value));
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = securePrefs.preferences.edit();
        editor.putString(securePrefs.encryptor.encrypt(key), securePrefs.encryptor.encrypt(value));
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        putString(key, Boolean.toString(value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return securePrefs.getBoolean(key, defaultValue);
    }
}
