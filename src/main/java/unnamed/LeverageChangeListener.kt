/*
 * Reacts to the leverage bar moving. The dataList entry at the new position supplies the max
 * quantity text and the current leverage. The value label then shows that leverage through a
 * format string, in the colour the bar passed. Nothing happens while dataList is empty.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.widgets.viewCustom.LeverageBarView
import mobi.gartator.widgets.viewGroup.InfinityLeverageView

class LeverageChangeListener(private val leverageView: InfinityLeverageView, private val context: Context) : LeverageBarView.OnChangeListener {
    override fun onChange(position: Int, color: Int) {
        if (leverageView.dataList.isEmpty()) {
            return
        }
        // position indexes dataList directly, so it must lie within the list's bounds.
        val data = leverageView.dataList[position]
        leverageView.updateMaxQuantityText(data.maxQuantity)
        leverageView.currentLeverage = data.leverageLevel
        leverageView.findViewById<TextView>(R.id.tv_leverage_value)!!.apply {
            text = this@LeverageChangeListener.context.getString(R.string.market_search_leverage_level_x).format(leverageView.currentLeverage)
            setTextColor(color)
        }
        if (leverageView.gaugeListener != null) {
            leverageView.currentLeverage
        }
    }
}
