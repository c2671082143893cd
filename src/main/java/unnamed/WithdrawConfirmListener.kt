/*
 * Positive-button handler for a confirm dialog. It shows loading and sends the
 * stop-loss/take-profit dialog's pendingText, with the amount and price captured here, to
 * updateOrderStops. pendingText must be set before the click, or the !! throws.
 */
package unnamed

import mobi.gartator.ui.dialog.confirm.ConfirmDialog.PositiveCallback

class WithdrawConfirmListener(@JvmField val dialog: StopLossTakeProfitDialog, @JvmField val amount: Double, @JvmField val price: Double) : PositiveCallback {
    override fun onPositiveClick() {
        val presenter = dialog.presenter
        presenter.view.showLoading()
        presenter.interactor.updateOrderStops(presenter.pendingText!!, amount, price)
    }
}
