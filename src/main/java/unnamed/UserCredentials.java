package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The user part of a sign-in request: email and password, and the two-factor code when one is
 * given.
 */
public class UserCredentials extends UserInfo {

    @SerializedName("password")
    public String password;

    @SerializedName("auth_code")
    public String authCode;
}
