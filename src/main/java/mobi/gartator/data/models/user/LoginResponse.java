/*
 * Holds the login reply parsed by Gson, each field filled from the JSON key in its SerializedName;
 * the user record is read only through getUser, and Serializable lets the reply pass as one
 * object.
 */
package mobi.gartator.data.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.UserInfo;

public class LoginResponse implements Serializable {
    @SerializedName("token")
    public String token;
    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("device")
    public String device;
    @SerializedName("user_secret")
    public String userSecret;
    @SerializedName("user")
    private UserInfo user;
    @SerializedName("token_required")
    public boolean isTokenRequired;

    public UserInfo getUser() {
        return user;
    }
}
