/*
 * Holds a String key and an Object value in final fields.
 */
package unnamed;

public class KeyValuePair {
    public final String key;
    public final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
