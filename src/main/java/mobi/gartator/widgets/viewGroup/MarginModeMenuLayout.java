/*
 * Keeps the checked mode, margin type and market type in fields and redraws the three rows from
 * them in refresh(), which the constructor and each setter call. Clicking a row sets its mode.
 * setMarginType and setMarketType move a checked one direction elsewhere when that row stops being
 * offered. Modes compare ignoring case, so any casing of the constants checks the matching row.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartator.liquid.R;

import unnamed.FormatUtils;

/**
 * The trading mode menu of the margin settings: one direction, two direction or net out, one of
 * them checked. Perpetual markets (market type 3) offer net out in place of one direction, and
 * isolated margin does not offer one direction.
 */
public class MarginModeMenuLayout extends LinearLayout {
    public static final String ONE_DIRECTION = "one_direction";
    public static final String TWO_DIRECTION = "two_direction";
    public static final String NET_OUT = "netout";

    public View oneDirectionItem;
    public View twoDirectionItem;
    public View netOutItem;
    public ImageView oneDirectionCheckedIv;
    public ImageView twoDirectionCheckedIv;
    public ImageView netOutCheckedIv;

    private String currentMode = TWO_DIRECTION;
    private String marginType = "cross";
    public int marketType;

    public MarginModeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is inflated, so the row fields stay null and refresh()
        // returns early.
        if (!isInEditMode()) {
            setOrientation(LinearLayout.VERTICAL);
            LinearLayout.inflate(getContext(), R.layout.layout_margin_mode_menu, this);
            oneDirectionItem = findViewById(R.id.one_direction_item);
            twoDirectionItem = findViewById(R.id.two_direction_item);
            netOutItem = findViewById(R.id.netout_item);
            oneDirectionCheckedIv = findViewById(R.id.one_direction_checked_ic);
            twoDirectionCheckedIv = findViewById(R.id.two_direction_checked_ic);
            netOutCheckedIv = findViewById(R.id.netout_checked_ic);
            oneDirectionItem.setOnClickListener(v -> setCurrentMode(ONE_DIRECTION));
            twoDirectionItem.setOnClickListener(v -> setCurrentMode(TWO_DIRECTION));
            netOutItem.setOnClickListener(v -> setCurrentMode(NET_OUT));
            // Draws the defaults: two direction checked, cross margin and market type 0, so one
            // direction and two direction show and net out is hidden.
            refresh();
        }
    }

    public String getCurrentMode() {
        return currentMode;
    }

    /**
     * Null or empty falls back to two direction.
     */
    public void setCurrentMode(String mode) {
        // Any other non-empty string is stored as given; refresh() then finds no match and leaves
        // all three check icons invisible.
        currentMode = FormatUtils.isNullOrEmpty(mode) ? TWO_DIRECTION : mode;
        refresh();
    }

    public String getMarginType() {
        return marginType;
    }

    /**
     * Isolated margin drops one direction: a checked one direction moves to net out on perpetual
     * markets and to two direction elsewhere.
     */
    public void setMarginType(String type) {
        marginType = type;
        if ("isolated".equalsIgnoreCase(type) && ONE_DIRECTION.equalsIgnoreCase(currentMode)) {
            currentMode = marketType == 3 ? NET_OUT : TWO_DIRECTION;
        }
        refresh();
    }

    public void setMarketType(int type) {
        marketType = type;
        // Only the market type is checked here, not the margin type: a checked one direction on
        // type 3 becomes net out under cross margin as well as isolated.
        if (marketType == 3 && ONE_DIRECTION.equalsIgnoreCase(currentMode)) {
            currentMode = NET_OUT;
        }
        refresh();
    }

    private void refresh() {
        // Null only when the constructor skipped inflation in edit mode.
        if (oneDirectionItem == null) {
            return;
        }
        boolean perpetual = marketType == 3;
        boolean isolated = "isolated".equalsIgnoreCase(marginType);
        // E.g. cross margin on market type 3 shows two direction and net out; isolated margin on
        // any other type shows only two direction, which is never hidden.
        oneDirectionItem.setVisibility(perpetual || isolated ? View.GONE : View.VISIBLE);
        netOutItem.setVisibility(perpetual ? View.VISIBLE : View.GONE);
        // Unchecked icons are INVISIBLE rather than GONE, so they keep their space and the row
        // layout does not shift when the check moves.
        oneDirectionCheckedIv.setVisibility(ONE_DIRECTION.equalsIgnoreCase(currentMode) ? View.VISIBLE : View.INVISIBLE);
        twoDirectionCheckedIv.setVisibility(TWO_DIRECTION.equalsIgnoreCase(currentMode) ? View.VISIBLE : View.INVISIBLE);
        netOutCheckedIv.setVisibility(NET_OUT.equalsIgnoreCase(currentMode) ? View.VISIBLE : View.INVISIBLE);
    }
}
