package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for an error body carrying only "message".
 */
public class ErrorResponse2 {
    @SerializedName("message")
    private String message;
}
