package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of ga: the secret (token) the user enters in the authenticator app.
 */
public class GaActivationResponse extends BaseResponse {

    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }
}
