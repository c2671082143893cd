package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The reply of rates/convert (pairs, resolution, rate_type): the rate of each requested pair or
 * currency, by code, as decimal strings.
 */
public class ConvertRate {

    @SerializedName("rates")
    public Map<String, String> rates = new HashMap<>();

    public Map<String, String> getRates() {
        return rates;
    }
}
