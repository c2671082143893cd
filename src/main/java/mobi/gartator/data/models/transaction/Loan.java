package mobi.gartator.data.models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable Gson model of a loan; quantity and rate are floats, so decoded values keep only
 * about seven significant digits.
 */
public class Loan implements Serializable {

    @SerializedName("currency")
    public String currency;

    @SerializedName("quantity")
    public float quantity;

    @SerializedName("rate")
    public float rate;

}
