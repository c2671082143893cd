package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of fees/estimate: the fees that would apply, as default and trade-discount lists.
 */
public class FeeResponse {

    @SerializedName("fee_options")
    public FeeOptions feeOptions;
}
