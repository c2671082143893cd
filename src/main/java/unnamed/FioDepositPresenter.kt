package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

class FioDepositPresenter constructor(
    context: Context,
    interactor: AccountDataPresenter
) :  BasePresenter<WithdrawView, AccountDataPresenter>(), ErrorAndResultView<FioPaymentRequest> {

    var pendingInput = ""

    /**
     * Registers itself as the output, so interactor results come back to showResult and showError.
     */
    init {
        this.mContext = context
        this.interactor = interactor
        interactor.output = this
    }

    /**
     * Ends the loading state first, then shows the error text built from the throwable.
     */
    override fun showError(throwable: Throwable) {
        view.showSuccess()
        view.showErrorMessage(AppUtils.getErrorMessage(mContext, throwable))
    }

    override fun showResult(fioDepositRequestInfo: FioPaymentRequest) {
        view.showSuccess()
        view.showDetails(fioDepositRequestInfo)
    }

    override fun onSessionStateChanged(sessionActive: Boolean) {
    }
}
