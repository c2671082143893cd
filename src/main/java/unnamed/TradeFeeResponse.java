/*
 * Gson model whose trade_fee JSON field fills the fee configuration. getTradeFeeConfig returns
 * null when that field is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TradeFeeResponse {
    @SerializedName("trade_fee")
    private FeeConfig tradeFeeConfig;

    public FeeConfig getTradeFeeConfig() {
        return tradeFeeConfig;
    }
}
