package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One tier of vendor_configuration/leverage_limitation: the leverage level allowed up to a
 * position quantity. A null maxQuantity means the tier has no upper bound.
 */
public class LeverageLimit {

    @SerializedName("leverage_level")
    public int leverageLevel;

    @SerializedName("max_quantity")
    public Double maxQuantity;
}
