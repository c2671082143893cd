package unnamed

import android.widget.CompoundButton
import mobi.gartator.widgets.CustomSwitchCompat
import mobi.gartator.widgets.viewGroup.StopLossTakeProfitLayout

/**
 * The stop loss / take profit switch of the order form: switching it on opens the dialog that
 * sets both values (through the layout's dialog listener), switching it off clears them; either
 * way the form hears of it.
 */
class SlTpCheckedChangeListener(private val layout: StopLossTakeProfitLayout) :
    CustomSwitchCompat.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            (layout.onShowDialogClickListener as StopLossTakeProfitListener)
                .onStopLossTakeProfitSet(layout.inPriceMode, layout.stopLossValue, layout.takeProfitValue)
        } else {
            layout.stopLossValue = 0.0
            layout.takeProfitValue = 0.0
            layout.setStopLossTakeProfit(0.0, 0.0)
        }
        (layout.onEnableStopLossTakeProfitListener as OnEnableStopLossTakeProfitHandler).onEnable()
    }
}
