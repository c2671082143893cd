/*
 * Plain holder of a flag that starts false, a set of progress listeners and a map of PriceFigures
 * keyed by string; it has no logic of its own.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import androidx.collection.ArraySet;

public class ProgressHolder {

    public boolean enabled = false;

    public interface ProgressListener {
        public void onProgress(float progress);
    }

    public final Set<ProgressListener> listeners = new ArraySet<>(0);

    public final Map<String, PriceFigures> entriesByKey = new HashMap<String, PriceFigures>();

}
