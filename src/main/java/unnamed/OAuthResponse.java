package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An OAuth request of a third-party app as oauth_requests/{ref} and its approve/deny calls return
 * it: the app, the permissions it asks for, whether it was approved and the state to hand back.
 */
public class OAuthResponse {

    @SerializedName("app_name")
    public String appName;

    @SerializedName("app_logo_url")
    public String appLogoUrl;

    @SerializedName("permissions")
    public List<String> permissions;

    @SerializedName("approved")
    public Boolean approved;

    @SerializedName("state")
    public String state;
}
