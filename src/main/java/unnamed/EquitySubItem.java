package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One currency's line of an account summary (the currencies of a portfolio snapshot): the
 * currency, its equity and its equity change, as the summary's total_equity / total_equity_change
 * are for all currencies.
 */
public class EquitySubItem {
    @SerializedName("currency")
    public String key;

    @SerializedName("equity")
    public double priceValue;

    @SerializedName("equity_change")
    public double secondaryValue;

    public String getKey() {
        return key;
    }

    public double getPriceValue() {
        return priceValue;
    }

    public double getSecondaryValue() {
        return secondaryValue;
    }
}
