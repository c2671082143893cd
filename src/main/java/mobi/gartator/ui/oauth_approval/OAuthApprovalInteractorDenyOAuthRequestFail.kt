/*
 * Passes failures from the deny request to onAuthenticateOAuthRequestFail, the same callback used
 * when approve fails.
 */
package mobi.gartator.ui.oauth_approval

import unnamed.OAuthApprovalInteractorListener

class OAuthApprovalInteractorDenyOAuthRequestFail(listener: OAuthApprovalInteractorListener) :
  (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    listener.onAuthenticateOAuthRequestFail(throwable)
  }
  private val listener: OAuthApprovalInteractorListener = listener
}
