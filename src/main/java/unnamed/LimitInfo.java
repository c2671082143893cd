package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A deposit limit as the server gives it: its type ("unlimited", "per_day", "accumulative"), the
 * amount (empty for unlimited) and the currency the amount is in.
 */
public class LimitInfo {

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private String amount;

    @SerializedName("currency")
    private String currency;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
