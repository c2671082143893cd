/*
 * Reads a SharedPreferences store whose keys and values are both encrypted. Each getter encrypts
 * the plain key with the ValueEncoder, reads the stored text and decrypts it. The typed getters
 * all read through getString(key) and then parse that text.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * SharedPreferences whose keys and values are stored encrypted. Writers put
 * encryptor.encrypt(key) -> encryptor.encrypt(value); the getters take the plain key.
 */
public class EncryptedPreferences {

    public final SharedPreferences preferences;

    public final ValueEncoder encryptor;

    public EncryptedPreferences(SharedPreferences preferences, ValueEncoder encryptor) {
        this.preferences = preferences;
        this.encryptor = encryptor;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        String value = encryptor.decrypt(preferences.getString(encryptor.encrypt(key), null));
        // A missing entry gives defaultValue; getString(key) passes null, so callers get null.
        return value == null ? defaultValue : value;
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key);
        try {
            // Text that is not an int, e.g. "12a" or "3000000000", returns defaultValue instead of
            // throwing.
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        // Any text other than "true" in any case, e.g. "yes", gives false rather than
        // defaultValue.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
