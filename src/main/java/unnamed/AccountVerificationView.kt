package unnamed

import mobi.gartator.ui.accountverification.status.AccountVerificationPresenter

/**
 * The verification status screen as its presenter drives it. The presenter's names
 * (showPoiDeclinedReason, showPoaDeclinedReason, showStatus, updateStep) lead to the screen's.
 */
interface AccountVerificationView {
    fun showLoading()

    fun hideLoading()

    fun showError(errorMessage: String)

    fun showPoiError(reason: String)

    fun showPoaError(reason: String)

    fun showPoiStatus(status: String, reasons: ArrayList<String>)

    fun showPoaStatus(status: String, reasons: ArrayList<String>)

    fun showSurveyStatus(status: String)

    fun showCurrentStep(currentStep: AccountVerificationPresenter.VerificationStep)

    fun showPoiDeclinedReason(reason: String) = showPoiError(reason)

    fun showPoaDeclinedReason(reason: String) = showPoaError(reason)

    fun showStatus(status: String) = showSurveyStatus(status)

    fun updateStep(step: AccountVerificationPresenter.VerificationStep) = showCurrentStep(step)
}
