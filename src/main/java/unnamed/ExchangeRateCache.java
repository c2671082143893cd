package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Exchange rates by pair code ("BTCUSD"), with the time they were read (mTimestamp).
 */
public class ExchangeRateCache extends BaseResponse {
    @SerializedName("rates")
    public HashMap<String, Double> exchangeRateMap = new HashMap<>();

    public ExchangeRateCache() {
    }

    public ExchangeRateCache(HashMap<String, Double> rates) {
        if (rates != null) {
            exchangeRateMap.putAll(rates);
        }
    }

    public HashMap<String, Double> getExchangeRateMap() {
        return exchangeRateMap;
    }

    public HashMap<String, Double> getRates() {
        return exchangeRateMap;
    }

    /** Whether the rates are younger than the given number of milliseconds. */
    public boolean isCacheValid(Long maxAgeMillis) {
        return maxAgeMillis != null && System.currentTimeMillis() - mTimestamp < maxAgeMillis;
    }

    public boolean isValid(Long maxAgeMillis) {
        return isCacheValid(maxAgeMillis);
    }
}
