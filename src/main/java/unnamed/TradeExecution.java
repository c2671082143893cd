package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One execution (trade) of a product, as the executions call and channel give it. Quantity and
 * price come as decimal strings; the precisions are set by the list that shows it.
 */
public class TradeExecution {

    @SerializedName("id")
    public long id;

    @SerializedName("quantity")
    public String quantity;

    @SerializedName("price")
    public String price;

    @SerializedName("taker_side")
    public String takerSide;

    @SerializedName("created_at")
    public long createdAt;

    public transient int amountPrecision;
    public transient int pricePrecision;
}
