/*
 * Drives an OAuth approval screen. It asks the interactor for request details, approves or denies
 * the request, and turns the interactor's callbacks into view updates. init registers the
 * presenter as the interactor's listener. approvalState keeps the state from the approval
 * response, and redirectUrl is the reference that approve and deny send. resultEnabled records
 * whether the user's last action was approve or deny, and the show_result branch passes it to the
 * view.
 */
package unnamed

import android.content.Context

import mobi.gartator.ui.base.BasePresenter
import mobi.gartator.ui.oauth_approval.OAuthApprovalInteractor

class OAuthApprovalPresenter(interactor: OAuthApprovalInteractor, context: Context) : BasePresenter<AuthView, OAuthApprovalInteractor>(), OAuthApprovalListener {
    @JvmField
    var approvalState: String? = null
    @JvmField
    var redirectUrl: String? = null
    @JvmField
    var resultEnabled: Boolean = false

    init {
        this.context = context
        this.interactor = interactor
        interactor.view = this
        resultEnabled = true
    }

    override fun onApprovalResponse(oAuthResponse: OAuthResponse) {
        this.approvalState = oAuthResponse.state
        // A null or false approval flag shows the response and closes. Only an explicit true goes
        // on to approve with redirectUrl, and if no redirectUrl is set the view just closes.
        if (oAuthResponse.approved == null || oAuthResponse.approved == false) {
            view.showOAuthResponse(oAuthResponse)
            view.dismiss2()
            return
        }
        val url = redirectUrl
        if (url != null) {
            interactor.approveOAuthRequest(url)
        } else {
            view.dismiss2()
        }
    }

    override fun onApprovalError(throwable: Throwable) {
        view.dismiss2()
        view.showTitle(AppUtils.getErrorMessage(context, throwable))
    }

    override fun onDismiss() {
        view.dismiss2()
        view.hideMessage()
    }

    override fun onRedirect(oAuthRedirectResponse: OAuthRedirectResponse) {
        val url = oAuthRedirectResponse.url
        if (url != null) {
            // Runs the redirect GET on the io scheduler, maps the result, and sends success and
            // errors to the interactor's consumers on the main thread. The disposable joins the
            // interactor's set, so it is cleared along with the set.
            val disposable = interactor.dataManager.remoteApi.executeGetRequest(url)
                    .map(CallUrlResultMapper.INSTANCE)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(OAuthApprovalConsumer(interactor), OAuthErrorConsumer<Throwable>(interactor))
            interactor.disposables.add(disposable)
        } else {
            view.dismiss2()
        }
    }

    override fun onSessionStateChanged(isSessionUpdated: Boolean) {}

    override fun onThirdPartyError(throwable: Throwable) {
        view.dismiss2()
        view.showTitle(AppUtils.getErrorMessage(context, throwable))
    }

    override fun onThirdPartyResponse(response: OAuthThirdPartyResponse) {
        view.dismiss2()
        // show_result passes resultEnabled, the href and the approvalState saved from the approval
        // response. Any action not listed only hides the message.
        when (response.preferredAction) {
            "follow_href" -> {
                val message = response.applicationHref
                if (message != null && !message.isBlank()) {
                    view.showMessage(message)
                }
                view.hideMessage()
            }
            "show_result" -> view.showResult(resultEnabled, response.applicationHref, approvalState)
            else -> view.hideMessage()
        }
    }

    fun getOAuthInformation(oAuthRef: String) {
        view.showLoading()
        interactor.getOAuthInformation(oAuthRef)
    }

    fun approveOAuthRequest() {
        // Without a redirectUrl nothing happens, not even loading. Setting resultEnabled to true
        // marks a later show_result as coming from an approval.
        val ref = redirectUrl ?: return
        view.showLoading()
        resultEnabled = true
        interactor.approveOAuthRequest(ref)
    }

    fun denyOAuthRequest() {
        // Same guard as approve, but resultEnabled becomes false, so a later show_result reports a
        // denial.
        val ref = redirectUrl ?: return
        view.showLoading()
        resultEnabled = false
        interactor.denyOAuthRequest(ref)
    }
}
