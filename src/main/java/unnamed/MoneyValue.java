/*
 * Gson model pairing an integer amount with its currency.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MoneyValue {

    @SerializedName("amount")
    public int amount;

    @SerializedName("currency")
    public String currency;
}
