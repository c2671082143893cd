package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The user object of a forgot-password or reset-password request.
 */
public class ResetPasswordModel {

    @SerializedName("email")
    public String email;

    @SerializedName("auth_code")
    public String authCode;

    @SerializedName("reset_password_token")
    public String resetPasswordToken;

    @SerializedName("password")
    public String password;
}
