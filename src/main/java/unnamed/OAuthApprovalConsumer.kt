/*
 * Passes a non-null third-party response to onThirdPartyResponse and calls onDismiss when the
 * value is null. The interactor's view must be an OAuthApprovalListener, or the cast throws.
 */
package unnamed

import mobi.gartator.ui.oauth_approval.OAuthApprovalInteractor

class OAuthApprovalConsumer(private val interactor:OAuthApprovalInteractor) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val data = (t as OAuthThirdPartyResponse?)
        when {
            data != null -> {
                (interactor.view as OAuthApprovalListener).onThirdPartyResponse(data)
            }
            else -> {
                (interactor.view as OAuthApprovalListener).onDismiss()
            }
        }
    }
}
