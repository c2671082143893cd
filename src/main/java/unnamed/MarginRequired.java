package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Margin haircut per upper-case currency code, with a default for the others.
 */
public class MarginRequired {
    @SerializedName("currencies")
    private Map<String, Double> currencies;
    @SerializedName("default")
    private double defaultValue = 0.5;

    public Map<String, Double> getCurrencies() {
        return currencies;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
