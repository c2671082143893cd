/*
 * Gson model of the conditions on a fee rule, using boxed types so keys absent from the JSON stay
 * null instead of reading as 0 or false. CONDITION_LIST names the condition keys, and its first
 * nine map to the fields below.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class FeeRuleConditions {
    public static final String MAKER = "maker";
    public static final String TAKER = "taker";

    /**
     * Fixed-size list from Arrays.asList holding 16 keys in declaration order; add or remove
     * throws UnsupportedOperationException.
     */
    public static final List<String> CONDITION_LIST = Arrays.asList(
            "maker_taker",
            "currency_pair_code",
            "product_type",
            "trading_type",
            "fee_tier",
            "fee_tier_gte",
            "fee_currency",
            "is_referee",
            "confirmed_within",
            "country",
            "confirmed_from",
            "confirmed_to",
            "referrer_country",
            "referrer_confirmed_within",
            "referrer_confirmed_from",
            "referrer_confirmed_to"
    );

    @SerializedName("maker_taker")
    public String makerTaker;

    @SerializedName("currency_pair_code")
    public String currencyPairCode;

    @SerializedName("product_type")
    public String productType;

    @SerializedName("trading_type")
    public String tradingType;

    @SerializedName("fee_tier")
    public Integer feeTier;

    @SerializedName("fee_tier_gte")
    public Integer feeTierGte;

    @SerializedName("fee_currency")
    public String feeCurrency;

    @SerializedName("is_referee")
    public Boolean isReferee;

    @SerializedName("confirmed_within")
    public Long confirmedWithin;
}
