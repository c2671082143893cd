/*
 * Analytics value map whose put returns the map itself, so calls chain, as in new
 * ParamMap().put(a, b).put(c, d).
 */
package unnamed;

import com.segment.analytics.ValueMap;

import java.util.Map;

/**
 * @see ValueMap
 */
public class ParamMap extends ValueMap {

    public ParamMap() {
        super();
    }

    public ParamMap(Map<String, Object> params) {
        super(params);
    }

    @Override
    public ValueMap put(String key, Object value){
        super.put(key, value);
        return this;
    }

}
