package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to approving or denying an OAuth request: where to send the user next.
 */
public class OAuthRedirectResponse {

    @SerializedName("redirect_url")
    public String url;
}
