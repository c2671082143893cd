/*
 * Opens the stop-loss or take-profit dialog that the fragment builds from the trigger price and
 * limit delta.
 */
package unnamed

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment
import mobi.gartator.widgets.viewGroup.StopLossTakeProfitLayout

class StopLossTakeProfitListener(private val fragment: BaseOrderEntryFragment) : StopLossTakeProfitLayout.OnShowDialogClickListener {
    override fun onStopLossTakeProfitSet(isStopLoss: Boolean, triggerPrice: Double, limitPriceDelta: Double) {
        val dialog = fragment.createOrderRequest(isStopLoss, triggerPrice, limitPriceDelta)
        // The callback is set before the dialog is handed to showDialogIfNotAdded with the child
        // fragment manager.
        dialog.slTpCallback = OrderEntryFragmentHolder(fragment)

        AppUtils.showDialogIfNotAdded(dialog, fragment.childFragmentManager)
    }
}
