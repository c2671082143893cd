/*
 * Response model mapping JSON "value" to a list of strings that starts as an empty list;
 * CACHE_TIMEOUT equals one day in milliseconds.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StringListValue extends BaseResponse {
    private static final long CACHE_TIMEOUT = 1000 * 60 * 60 * 24L;
    @SerializedName("value")
    public List<String> value = new ArrayList<>();
}
