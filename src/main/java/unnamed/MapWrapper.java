package unnamed;

import java.util.Map;

/**
 * Adds only the Map<String, Object> type on top of MapBase.
 */
public class MapWrapper extends MapBase implements Map<String, Object> {

    public MapWrapper(Map<String, Object> map) {
        super(map);
    }
}
