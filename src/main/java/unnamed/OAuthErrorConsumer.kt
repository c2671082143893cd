package unnamed

import mobi.gartator.ui.oauth_approval.OAuthApprovalInteractor

class OAuthErrorConsumer<T>(private val interactor: OAuthApprovalInteractor) : Consumer<Object> {
    override fun accept(obj: Object?) {
        // The error value is ignored; the presenter only learns that a failure occurred.
        interactor.presenter.onError()
    }
}
