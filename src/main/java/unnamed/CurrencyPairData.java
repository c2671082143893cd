package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A stored market choice written as a JSON object rather than a bare pair code.
 */
public class CurrencyPairData {

    @SerializedName("currency_pair_code")
    public String currencyPairCode;
}
