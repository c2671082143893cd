/*
 * Loads the user's verification data and turns it into screen state: a status for each document,
 * localized decline reasons and a current step. The init block registers this presenter with the
 * interactor, so the interactor's results come back to onResult and its failures to onError.
 * Calling loadUserInfo shows the loading state. Either callback then hides it again. onResult
 * walks the returned statuses in list order and moves verificationStep as it goes.
 * handleIndividualInfo adds the profile status, and the view receives the final step only after
 * the whole list has been processed.
 */
package mobi.gartator.ui.accountverification.status

import android.content.Context

import mobi.gartator.ui.base.BasePresenter

import unnamed.AccountVerificationView
import unnamed.AppUtils
import unnamed.FormatUtils
import unnamed.GeneralUtils
import unnamed.KycConfigPresenter
import unnamed.ResultErrorCallback
import unnamed.UserInfo
import unnamed.UserProfile

class AccountVerificationPresenter(accountVerificationInteractor: KycConfigPresenter, context: Context) : mobi.gartator.ui.base.BasePresenter<AccountVerificationView,KycConfigPresenter>(), unnamed.ResultErrorCallback {

    /**
     * Kept across loads: onResult resets it to POI when the user has no KYC statuses or POI is
     * declined, and otherwise only moves it forward.
     */
    private var verificationStep: VerificationStep = VerificationStep.POI

    /**
     * Assigns the interactor and context fields held by BasePresenter, and sets this presenter as
     * the interactor's callback target.
     */
    init {
        interactor = accountVerificationInteractor
        accountVerificationInteractor.presenter = this
        this.context = context
    }

    /**
     * A session becoming inactive triggers nothing; only activation reloads.
     */
    override fun onSessionStateChanged(isActive: Boolean) {
        if (isActive) {
            loadUserInfo()
        }
    }

    /**
     * A missing profile, or one that still needs income details, reports "pending". Otherwise it
     * reports "documents_submitted" unless the caller passed true, and it advances Survey to Done.
     * Example: POA approved, a complete profile and step Survey gives no showStatus call and a
     * final step of Done.
     */
    private fun handleIndividualInfo(individualInfo: unnamed.UserProfile?, allDocumentsReceivedAndPOAAccepted: Boolean) {
        if (individualInfo == null || individualInfo.needsIncomeDetails()) {
            view.showStatus("pending")
        } else {
            if (!allDocumentsReceivedAndPOAAccepted) {
                view.showStatus("documents_submitted")
            }

            if (verificationStep == VerificationStep.Survey) {
                verificationStep = VerificationStep.Done
            }
        }
    }

    /**
     * Each call must be paired with hideLoading, which only onResult and onError perform.
     */
    fun loadUserInfo() {
        view.showLoading()
        interactor.loadUserInfo()
    }

    override fun onResult(userInfo: unnamed.UserInfo) {
        // With no statuses the loop is skipped, but the view still gets updateStep(POI) and
        // hideLoading below.
        if (userInfo.kycStatuses.isNullOrEmpty()) {
            verificationStep = VerificationStep.POI
        } else {
            // Entry order matters because the POA branch checks the step that earlier entries set.
            // With step POI, [POI approved, POA approved] ends at Survey or Done. [POA approved,
            // POI approved] ends at POA, because POA is seen while the step is still POI.
            for (kycStatus in userInfo.kycStatuses) {
                if ("POI".equals(kycStatus.documentType, ignoreCase = true)) {
                    val declinedReasonKeys = userInfo.declinedReasonKeys
                    val declinedReasons = ArrayList<String>()
                    // "pending" and any unrecognised status leave verificationStep unchanged.
                    when (kycStatus.status) {
                        "pending" -> view.showPoiStatus("pending", declinedReasons)
                        "documents_submitted" -> {
                            verificationStep = VerificationStep.POA
                            view.showPoiStatus("documents_submitted", declinedReasons)
                        }
                        "approved" -> {
                            verificationStep = VerificationStep.POA
                            view.showPoiStatus("approved", declinedReasons)
                        }
                        "declined" -> {
                            verificationStep = VerificationStep.POI
                            // Keeps only the user's decline keys that appear in a configured group
                            // for this document type, then localizes prefix plus key. Keys that
                            // resolve to null are dropped. Example: group keys [a, b] and user
                            // keys [b, c] look up only prefix+b.
                            val prefix = interactor.kycConfig.declinedReasonPrefix
                            val suffixR = ArrayList<String>()
                            interactor.kycConfig.declinedReasonGroups.forEach {
                                if (kycStatus.documentType == it.documentType) {
                                    suffixR.addAll(it.reasonKeys)
                                }
                            }
                            declinedReasonKeys?.forEach {
                                if (suffixR.contains(it)) {
                                    FormatUtils.getLocalizedString(GeneralUtils.concat(prefix, it), context)?.let(declinedReasons::add)
                                }
                            }
                            view.showPoiStatus("declined", declinedReasons)
                            // The free-text reason is shown only when present, after the reason
                            // list.
                            kycStatus.reason?.let(view::showPoiDeclinedReason)
                        }
                        else -> {}
                    }
                }
                if ("POA".equals(kycStatus.documentType, ignoreCase = true)) {
                    val individualInfo = userInfo.individualInfo
                    val declinedReasonKeys = userInfo.declinedReasonKeys
                    val declinedReasons = ArrayList<String>()
                    when (kycStatus.status) {
                        "pending" -> {
                            // POA "pending" is shown only once the step is already POA.
                            if (verificationStep == VerificationStep.POA) {
                                view.showPoaStatus("pending",
                                        declinedReasons)
                            }
                        }
                        "documents_submitted" -> {
                            // The status is always shown, but the step moves to Survey only from
                            // POA.
                            if (verificationStep == VerificationStep.POA) {
                                verificationStep = VerificationStep.Survey
                            }
                            // False makes handleIndividualInfo also report "documents_submitted"
                            // when the profile is complete.
                            val allDocumentsReceivedAndPOAAccepted = false
                            view.showPoaStatus("documents_submitted",
                                    declinedReasons)
                            handleIndividualInfo(individualInfo, allDocumentsReceivedAndPOAAccepted)
                        }
                        "approved" -> {
                            if (verificationStep == VerificationStep.POA) {
                                verificationStep = VerificationStep.Survey
                            }
                            // True suppresses the extra status call; only the Survey-to-Done move
                            // can happen.
                            val allDocumentsReceivedAndPOAAccepted = true
                            view.showPoaStatus("approved",
                                    declinedReasons)
                            handleIndividualInfo(individualInfo, allDocumentsReceivedAndPOAAccepted)
                        }
                        "declined" -> {
                            // Uses the same reason filtering as the POI branch, but a POA decline
                            // does not move verificationStep.
                            val prefix = interactor.kycConfig.declinedReasonPrefix
                            val suffixR = ArrayList<String>()
                            interactor.kycConfig.declinedReasonGroups.forEach {
                                if (kycStatus.documentType == it.documentType) {
                                    suffixR.addAll(it.reasonKeys)
                                }
                            }
                            declinedReasonKeys?.forEach {
                                if (suffixR.contains(it)) {
                                    FormatUtils.getLocalizedString(GeneralUtils.concat(prefix, it), context)?.let(declinedReasons::add)
                                }
                            }
                            view.showPoaStatus("declined", declinedReasons)
                            kycStatus.reason?.let(view::showPoaDeclinedReason)
                            handleIndividualInfo(individualInfo, false)
                        }
                        else -> {}
                    }
                }
            }
        }

        // The step is published once, after every entry has been applied.
        view.updateStep(verificationStep)
        view.hideLoading()
    }

    /**
     * An error leaves verificationStep as the last successful result set it.
     */
    override fun onError(throwable: Throwable) {
        view.showError(AppUtils.getErrorMessage(context, throwable))
        view.hideLoading()
    }

    enum class VerificationStep(value: Int) {
        POI(0), POA(1), Survey(2), Done(3)
    }
}
