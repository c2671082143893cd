/*
 * Gson body carrying a device token and an auth token under snake_case JSON keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AuthTokenBody {
    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("auth_token")
    public String authToken;
}
