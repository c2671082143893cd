package unnamed

import mobi.gartator.ui.oauth_approval.OAuthApprovalInteractor

class OAuthErrorConsumer<T>(private val interactor: OAuthApprovalInteractor) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(obj: Throwable) {
        // The presenter shows the failure of the third party's call.
        (interactor.view as OAuthApprovalListener).onThirdPartyError(obj)
    }
}
