package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the update-password answer, which carries only "message".
 */
public class UpdatePasswordResponse {
    @SerializedName("message")
    private String message;
}
