package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A pnl_updated event of a position channel: the position's id, its open profit and loss and the
 * price it was valued at.
 */
public class PositionUpdate {

    @SerializedName("id")
    public String id;

    @SerializedName("open_pnl")
    public double openPnl;

    @SerializedName("close_price")
    public double closePrice;
}
