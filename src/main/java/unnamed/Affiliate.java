package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The user's affiliate (referral) record: the code friends sign up with, and whether the user
 * joined through someone else's code.
 */
public class Affiliate {

    @SerializedName("affiliate_code")
    public String affiliateCode;

    @SerializedName("is_referee")
    public boolean isReferee;
}
