/*
 * Passes the redirect response from a successful deny to onAuthenticateOAuthRequestSuccess, so the
 * listener handles a deny result the same way as an approve result.
 */
package mobi.gartator.ui.oauth_approval

import unnamed.OAuthApprovalInteractorListener
import unnamed.OAuthRedirectResponse

class OAuthApprovalInteractorDenyOAuthRequestSuccess(listener: OAuthApprovalInteractorListener) :
  (OAuthRedirectResponse) -> Unit {
  override fun invoke(data: OAuthRedirectResponse) {
    listener.onAuthenticateOAuthRequestSuccess(data)
  }
  private val listener: OAuthApprovalInteractorListener = listener
}
