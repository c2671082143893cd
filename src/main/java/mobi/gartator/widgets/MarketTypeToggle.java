/*
 * A text view that labels a market type with a dropdown icon and a type-specific background. The
 * constructor applies theme colors, size, padding and icon spacing. setMarketType stores the code
 * and updates visibility, label and background: -1 hides the view, 0 to 3 each show their own
 * label and background, and any other code leaves the view's appearance as it was.
 */
package mobi.gartator.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartator.liquid.R;

import unnamed.AppUtils;

public class MarketTypeToggle extends AppCompatTextView {

    public int marketType;

    public MarketTypeToggle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The dropdown icon is placed at the end and tinted with the theme's icon_label color, so
        // it follows the active theme.
        AppUtils.setEndDrawableWithTint(context, this,
                R.drawable.ic_market_dropdown,
                AppUtils.getThemeColor(context, R.attr.icon_label));

        setTextColor(AppUtils.getThemeColor(context, R.attr.text_label));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimensionPixelSize(R.dimen.text_size_normal));
        int paddingByXDp = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
        setPadding(paddingByXDp, 0, paddingByXDp, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(context.getResources()
                .getDimensionPixelSize(R.dimen.padding_5));
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
        switch (this.marketType) {
            // Hiding with GONE removes the toggle from layout entirely rather than leaving blank
            // space.
            case -1:
                setVisibility(View.GONE);
                break;
            case 0:
                setVisibility(View.VISIBLE);
                setText(R.string.market_type_spot);
                setBackgroundResource(R.drawable.bg_market_spot_button);
                break;
            case 1:
                setVisibility(View.VISIBLE);
                setText(R.string.market_type_margin);
                setBackgroundResource(R.drawable.bg_market_margin_button);
                break;
            case 2:
                setVisibility(View.VISIBLE);
                setText(R.string.market_type_infinity);
                setBackgroundResource(R.drawable.bg_market_infinity_button);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                setText(R.string.market_type_perp);
                setBackgroundResource(R.drawable.bg_market_perpetual_button);
            // Codes outside -1 to 3 are still stored, but the view keeps its previous visibility,
            // text and background.
            default:
                break;
        }
    }
}
