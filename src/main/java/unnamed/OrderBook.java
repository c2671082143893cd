/*
 * Gson model holding asks and bids lists, with each entry read as an array of doubles.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderBook {
    @SerializedName(value="asks")
    public ArrayList<double[]> asks;
    @SerializedName(value="bids")
    public ArrayList<double[]> bids;
}
