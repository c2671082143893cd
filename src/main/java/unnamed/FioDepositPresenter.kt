/*
 * Presenter that sends a FIO payment request built from a payer address, an amount and a note. The
 * currency and payee are fixed earlier by initData. It then shows the interactor's result or
 * error.
 */
package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

class FioDepositPresenter constructor(
    context: Context,
    interactor: AccountDataPresenter
) :  BasePresenter<WithdrawView, AccountDataPresenter>(), ErrorAndResultView {

    var pendingInput = ""

    init {
        this.context = context
        this.interactor = interactor
        // Registers this presenter as the interactor's receiver, so answers to requestFioDeposit
        // arrive in showError or showResult.
        interactor.view = this
    }

    override fun showError(throwable: Throwable) {
        view.showSuccess()
        view.showErrorMessage(AppUtils.getErrorMessage(context, throwable))
    }

    override fun showResult(fioDepositRequestInfo: FioPaymentRequest) {
        view.showSuccess()
        view.showDetails(fioDepositRequestInfo)
    }

    override fun onSessionStateChanged(sessionActive: Boolean) {
    }

    /**
     * Both stay empty until initData runs, and sendRequest uses whatever they hold at that moment.
     */
    var currency = ""
    var address = ""

    /** The currency to request and the user's own FIO address (the payee). */
    fun initData(currency: String, address: String) {
        this.currency = currency
        this.address = address
        view?.showMessage(currency, address)
    }

    /** Sends the funding request to the payer's FIO address. */
    fun sendRequest(to: String, amount: String, note: String) {
        pendingInput = to
        view?.showLoading()
        interactor!!.requestFioDeposit(FioPaymentRequest(to.trim(), currency, amount.toDouble(), note))
    }
}
