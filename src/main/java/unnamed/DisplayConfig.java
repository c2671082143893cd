/*
 * Gson model of display settings: a max-decimal config and a map of display styles keyed by names
 * like the constants above. Both getters create an empty default on first call when the JSON left
 * the field absent. Callers therefore never get null, and later calls return that same instance.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class DisplayConfig {
    public static final String CHART_HEADER = "chart_header";
    public static final String CHART_Y_AXIS = "chart_y_axis";
    public static final String MARKETS_KEY = "markets";
    public static final String EARN_KEY = "markets";
    public static final String POSITION_DETAIL_KEY = "position_detail";
    public static final String ORDER_DETAIL_KEY = "order_detail";
    public static final String ORDER_ENTRY_KEY = "order_entry";
    public static final String ORDER_BOOK_KEY = "order_book";
    public static final String PNL_CHART_HEADER = "pnl_chart_header";
    public static final String EQUITY_CHART_HEADER = "equity_chart_header";
    public static final String PNL_CHART_Y_AXIS = "pnl_chart_y_axis";
    public static final String EQUITY_CHART_Y_AXIS = "equity_chart_y_axis";

    @SerializedName("max_decimal")
    private MaxDecimalConfig maxDecimal;

    @SerializedName("display_style")
    private Map<String, DisplayStyleConfig> displayStyleMap;

    /**
     * The created map is stored in the field, so entries a caller puts into it stay for later
     * calls.
     */
    public Map<String, DisplayStyleConfig> getDisplayStyleMap() {
        if (displayStyleMap == null) {
            displayStyleMap = new HashMap<>();
        }
        return displayStyleMap;
    }

    public MaxDecimalConfig getMaxDecimal() {
        if (maxDecimal == null) {
            maxDecimal = new MaxDecimalConfig();
        }
        return maxDecimal;
    }


}
