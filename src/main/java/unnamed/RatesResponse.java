package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * An update of the rates_usd channel: each currency's USD rate as a decimal string, and the time
 * of the rates in seconds.
 */
public class RatesResponse {

    @SerializedName("rates")
    private Map<String, String> rates = new HashMap<>();

    @SerializedName("timestamp")
    private long timestamp;

    public Map<String, String> rates() {
        return rates;
    }

    public long timestamp() {
        return timestamp;
    }
}
