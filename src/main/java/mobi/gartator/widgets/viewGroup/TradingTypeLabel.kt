/*
 * Shows an order's side as a small colored label, with Buy or Sell wording for spot trades and
 * Long or Short wording for any other trading type. The constructor reads the size, padding, theme
 * colors and the two background drawables once, but skips all of this in the layout editor.
 * updateLabel then picks the string, text color and background from these cached values. setType
 * and setTradingType only turn their own inputs into updateLabel's two flags.
 */
package mobi.gartator.widgets.viewGroup

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.gartator.liquid.R

import unnamed.AppUtils

class TradingTypeLabel(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    @JvmField
    var buyColor = 0
    @JvmField
    var sellColor = 0
    @JvmField
    var longBackground: Drawable? = null
    @JvmField
    var shortBackground: Drawable? = null

    /**
     * In edit mode the two colors stay 0 and both backgrounds stay null, so a later updateLabel
     * call sets color 0 and no background.
     */
    init {
        if (!isInEditMode) {
            minWidth = context.resources.getDimensionPixelSize(R.dimen.size_38)
            gravity = Gravity.CENTER_HORIZONTAL
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_10).toFloat())
            setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.padding_6),
                    context.resources.getDimensionPixelSize(R.dimen.padding_1),
                    context.resources.getDimensionPixelSize(R.dimen.padding_6),
                    context.resources.getDimensionPixelSize(R.dimen.padding_1)
            )
            buyColor = AppUtils.getThemeColor(context, R.attr.buy)
            sellColor = AppUtils.getThemeColor(context, R.attr.sell)
            longBackground = context.getDrawable(R.drawable.trading_type_long_bg)
            shortBackground = context.getDrawable(R.drawable.trading_type_short_bg)
        }
    }

    /**
     * The string depends on both flags, but the color and background depend only on isLong. For
     * example, isSpot=false and isLong=true gives the long string with buyColor and
     * longBackground.
     */
    fun updateLabel(isSpot: Boolean, isLong: Boolean) {

        val res =
            if (isSpot) {
                if (isLong) R.string.dashboard_button_buy else R.string.dashboard_button_sell
            }
            else {
                if (isLong) R.string.dashboard_button_long else R.string.dashboard_button_short
            }

        text = resources.getString(res)
        setTextColor(if (isLong) buyColor else sellColor)
        background = if (isLong) longBackground else shortBackground
    }

    /**
     * Always passes isSpot=false, so the label shows long or short wording.
     */
    fun setType(isLong: Boolean) {
        updateLabel(false, isLong)
    }

    /** An order's side (buy/sell) and trading type (spot, or a margin type) pick the label. */
    fun setTradingType(side: String?, tradingType: String?) {
        // A null, empty or "spot" (any case) trading type counts as spot. Side counts as long only
        // if it equals "buy" ignoring case, so a null or unknown side shows as sell or short.
        updateLabel(tradingType.isNullOrEmpty() || tradingType.equals("spot", true), "buy".equals(side, true))
    }
}
