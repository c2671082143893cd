/*
 * Response model in which Gson fills the buy and sell levels as raw double arrays. The OrderQuote
 * lists, the display style and the precisions (defaults 5 for base, 2 for quoted) are unannotated
 * fields that hold converted or display data.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PriceLevelsConfig extends BaseResponse {
    @SerializedName("buy_price_levels")
    public List<double[]> buyPriceLevels;
    public int baseCurrencyPrecision = 5;
    public List<OrderQuote> buyPriceList = new ArrayList<>();
    public DisplayStyleConfig displayStyle;
    public int quotedCurrencyPrecision = 2;
    public List<OrderQuote> sellPriceList = new ArrayList<>();
    @SerializedName("sell_price_levels")
    public List<double[]> sellPriceLevels;
}
