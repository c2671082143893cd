/*
 * Holds its own copy of a string-keyed map and exposes a saved-state provider that writes the
 * entries into a Bundle as two parallel parcelable lists, "keys" and "values", in the map's
 * iteration order.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BundlableMap {
    public final Map<String, Object> map;

    public BundlableMap() {
        new HashMap<>();
        map = new HashMap<>();
    }

    /**
     * @param map to keep in registry and put into Bundle.
     */
    public BundlableMap(Map<String, Object> map) {
        new HashMap<>();
        // Copies the argument, so entries later added to or removed from the caller's map are not
        // seen here.
        this.map = new HashMap<>(map);
    }

    public final SavedStateRegistry.SavedStateProvider provider = new SavedStateRegistry.SavedStateProvider() {

        @Override
        public Bundle saveState() {
            Set<String> keySet = map.keySet();
            // Entries go into index-aligned lists: the value at position i belongs to the key at
            // position i.
            ArrayList keys = new ArrayList<>(keySet.size());
            ArrayList values = new ArrayList<>(keys.size());
            for (String key : keySet) {
                keys.add(key);
                values.add(map.get(key));
            }

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("keys", keys);
            bundle.putParcelableArrayList("values", values);

            return bundle;
        }
    };

    /**
     * Fixed at 0 by the static block below.
     */
    public static final int VERSION;

    static {
        VERSION = 0;
        Class<Double> doubleClass = double.class;
        Class<Integer> intClass = int.class;
        Class<Long> longClass = long.class;
        Class<Byte> byteClass = byte.class;
        Class<Character> charClass = char.class;
        Class<Float> floatClass = float.class;
        Class<Short> shortClass = short.class;
    }
}
