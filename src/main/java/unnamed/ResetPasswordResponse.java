/*
 * Gson model whose only field is mapped from the "user" key of the reset-password response.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse {
    @SerializedName("user")
    public ResetPasswordModel resetPasswordModel;
}
