package unnamed;

import java.util.Map;

/**
 * @see ParamMapBase
 */
public class ParamMap extends ParamMapBase {

    public ParamMap() {
        super();
    }

    public ParamMap(Map<String, Object> params) {
        super(params);
    }

    @Override
    public ParamMapBase put(String key, Object value){
        params.put(key, value);
        return this;
    }

}
