/*
 * Reloads user info through its interactor whenever the session is alive, and switches the view by
 * the result: qualified users see the empty state, others see the content.
 */
package unnamed

import mobi.gartator.ui.base.BasePresenter

class PoaOverlayPresenter(poaOverlayInteractor: DocumentPresenter) :
    BasePresenter<InstructionView, DocumentPresenter>(), UserInfoResultCallback {

    var userInfo: UserInfo? = null

    init {
        this.interactor = poaOverlayInteractor
        // Registers this presenter as the interactor's presenter so that loaded results come back
        // through onResult.
        poaOverlayInteractor.presenter = this
    }

    override fun onSessionStateChanged(sessionAlive: Boolean) {
        if (sessionAlive) {
            interactor.fetchData()
        }
    }

    override fun onResult(userInfo: UserInfo) {
        this.userInfo = userInfo
        if (userInfo.isQualified) {
            view.showEmptyState()
        } else {
            view.showContent()
        }
    }
}
