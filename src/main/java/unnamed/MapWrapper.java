package unnamed;

import com.segment.analytics.ValueMap;

import java.util.Map;

/**
 * Adds only the Map<String, Object> type on top of Segment's ValueMap.
 */
public class MapWrapper extends ValueMap implements Map<String, Object> {

    public MapWrapper(Map<String, Object> map) {
        super(map);
    }
}
