package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fee lists of a fee estimate: discounted trade fees, and the default ones used when there is
 * no discount.
 */
public class FeeOptions {
    @SerializedName("trade_discount_fees")
    public List<FeeItem> tradeDiscountFees;
    @SerializedName("default_fees")
    public List<FeeItem> defaultFees;
}
