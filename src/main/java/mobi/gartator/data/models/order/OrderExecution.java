/*
 * Serializable Gson model of a single order execution, mapping snake_case JSON keys onto public
 * fields; numeric fields stay 0 and markerSide stays null when their keys are missing.
 */
package mobi.gartator.data.models.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderExecution implements Serializable {

    @SerializedName("buyer_fee")
    public double buyerFee;

    @SerializedName("seller_fee")
    public double sellerFee;

    @SerializedName("price")
    public double price;

    @SerializedName("quantity")
    public double quantity;

    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("marker_side")
    public String markerSide;
}
