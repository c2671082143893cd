package unnamed

/**
 * OAuthApprovalPresenter's callbacks. The interactor's results lead to them: the request read
 * is an approval response, an approve/deny reply is a redirect, and either failure is an
 * approval error. The third-party callbacks follow the redirect call.
 */
interface OAuthApprovalListener : OAuthApprovalInteractorListener {
    fun onApprovalResponse(oAuthResponse: OAuthResponse)
    fun onApprovalError(throwable: Throwable)
    fun onDismiss()
    fun onRedirect(oAuthRedirectResponse: OAuthRedirectResponse)
    fun onThirdPartyError(throwable: Throwable)
    fun onThirdPartyResponse(response: OAuthThirdPartyResponse)

    override fun onGetOAuthRequestSuccess(oAuthResponse: OAuthResponse) = onApprovalResponse(oAuthResponse)
    override fun onGetOAuthRequestFail(throwable: Throwable) = onApprovalError(throwable)
    override fun onAuthenticateOAuthRequestSuccess(redirectResponse: OAuthRedirectResponse) = onRedirect(redirectResponse)
    override fun onAuthenticateOAuthRequestFail(throwable: Throwable) = onApprovalError(throwable)
}
