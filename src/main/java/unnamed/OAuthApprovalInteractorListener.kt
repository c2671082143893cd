package unnamed

/**
 * What OAuthApprovalInteractor reports: the OAuth request read, and the approve/deny outcome.
 */
interface OAuthApprovalInteractorListener {
    fun onGetOAuthRequestSuccess(oAuthResponse: OAuthResponse)
    fun onGetOAuthRequestFail(throwable: Throwable)
    fun onAuthenticateOAuthRequestSuccess(redirectResponse: OAuthRedirectResponse)
    fun onAuthenticateOAuthRequestFail(throwable: Throwable)
}
