package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

class AssetPresenter(context: Context, interactor: DataPresenter2)
    : BasePresenter<LoadingView4, DataPresenter2>(), AssetInteractorListener {

    /**
     * interactor.presenter points back here so interactor results reach this presenter's
     * callbacks.
     */
    init {
        this.mContext = context
        this.interactor = interactor
        interactor.presenter = this
    }

    override fun showError(error: Throwable) {
        view.hideLoading()
        view.showMessage(AppUtils.getErrorMessage(mContext, error))
    }

    override fun hideProgress() {
        // Hiding progress also switches the view to its error state.
        view.hideLoading()
        view.showError()
    }

    /**
     * Connection changes are ignored by this presenter.
     */
    override fun onSessionStateChanged(isConnected: Boolean) {

    }

}
