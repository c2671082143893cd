/*
 * Gson model for trading fee settings: a fee percentage and a flag for whether the trade fee is
 * forced from the API.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FeeConfig {
    /**
     * An absent key leaves the Java default, 0.0 here and false for the flag below.
     */
    @SerializedName(value = "fee_percentage")
    private double feePercentage;

    @SerializedName(value = "trade_fee_api_forced")
    private boolean isApiForced;

    public double getFeePercentage() {
        return feePercentage;
    }

    public boolean isTradeFeeApiForced() {
        return isApiForced;
    }
}
