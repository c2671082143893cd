/*
 * Cancels a pending withdrawal once the user confirms. It picks the fiat or crypto cancel call
 * from the dialog's account type and shows loading on the presenter's view. The request runs on an
 * IO thread, and the result is delivered on the main thread to WithdrawCancelledAction, or to
 * ErrorConsumer on failure.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.ui.wallet.accountdetail.request.TransactionRequestDetailDialog

class CancelWithdrawListener(private val dialog: TransactionRequestDetailDialog,
                             private val withdrawId: String) : ConfirmDialog.PositiveCallback {

    override fun onPositiveClick() {
        // With no account on the dialog nothing happens, and no loading indicator is shown.
        val account = dialog.baseAccount ?: return
        val presenter = dialog.presenter
        val isFiat = account.isFiat
        val statusView = presenter.view
        statusView.showLoading()
        val interactor = presenter.interactor
        val dataManager = interactor.dataManager
        val observable = if (isFiat) {
            dataManager.remoteApi.cancelFiatWithdraw(withdrawId)
        } else {
            dataManager.remoteApi.cancelCryptoWithdraw(withdrawId)
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        WithdrawCancelledAction(interactor),
                        ErrorConsumer<Throwable>(interactor)
                )
                .apply {
                    // The subscription is added to the interactor's disposables, so it is tracked
                    // with that interactor's other subscriptions.
                    interactor.disposables.add(this)
                }
    }
}
