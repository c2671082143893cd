package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One fee of a fee estimate: its kind (withdrawal_fee, bank_fee, ...), the label to show, the
 * amount and the currency symbol and precision to show it with.
 */
public class FeeItem {

    @SerializedName("fee_type")
    public String feeType;

    @SerializedName("fee_type_desc")
    public String feeTypeDesc;

    @SerializedName("amount")
    public double amount;

    @SerializedName("symbol")
    public String symbol;

    @SerializedName("precision")
    public int precision;
}
