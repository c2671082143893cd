package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One fee rule of fees / user/fees: its kind (trade_fee, trade_fee_discount, ...), how it charges
 * (percentage) and how much, its priority among matching rules, and the conditions that select it
 * (a JSON object, read into feeCondition once checked).
 */
public class TradeFee {

    @SerializedName("id")
    public long id;

    @SerializedName("fee_type")
    public String feeType;

    @SerializedName("charge_type")
    public String chargeType;

    @SerializedName("charge_value")
    public double chargeValue;

    @SerializedName("priority")
    public int priority;

    @SerializedName("description")
    public String description;

    @SerializedName("conditions")
    public JsonObject conditionsMap;

    public transient FeeRuleConditions feeCondition;
}
