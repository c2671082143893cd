/*
 * Presenter for a LoadingView backed by a DisableTfaInteractor. The init block registers the
 * presenter as the interactor's view. Both error paths hide the loading indicator before showing
 * anything else.
 */
package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

class AssetPresenter(context: Context, interactor: DisableTfaInteractor)
    : BasePresenter<LoadingView, DisableTfaInteractor>(), DisableTfaContract {

    /**
     * interactor.view points back here so interactor results reach this presenter's
     * callbacks.
     */
    init {
        this.context = context
        this.interactor = interactor
        interactor.view = this
    }

    override fun showError(error: Throwable) {
        view.hideLoading()
        view.showMessage(AppUtils.getErrorMessage(context, error))
    }

    override fun hideProgress() {
        view.hideLoading()
        view.showError()
    }

    override fun onSessionStateChanged(isConnected: Boolean) {

    }

}
