/*
 * Gson model wrapping the margin_required object; getMarginRequired returns null when that key is
 * absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The "android_margin_required" remote setting.
 */
public class MarginRequiredConfig {
    @SerializedName("margin_required")
    private MarginRequired marginRequired;

    public MarginRequired getMarginRequired() {
        return marginRequired;
    }
}
