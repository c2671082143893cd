package unnamed

import android.content.Context

import mobi.gartator.ui.base.BasePresenter

class EarnPresenter(context: Context, interactor: AssetOwner) : BasePresenter<ExchangeView4, AssetOwner>(), TradeView4 {
    lateinit var earnAsset: EarnProduct
    var initialLoad: Boolean = false

    init {
        this.context = context
        this.subscriptions = interactor
        // Gives the interactor this presenter so its results come back through the show*
        // callbacks.
        interactor.presenter = this
        initialLoad = true
    }

    override fun onSessionStateChanged(isOpened: Boolean) {

    }

    override fun showError(throwable: Throwable) {
        view.dismissDialog()
        val errorMessage = AppUtils.getErrorMessage(context, throwable)
        view.showMessage(errorMessage)
    }

    override fun showFirstResult(result: EarnProduct) {
        view.dismissDialog()
        view.showStatus(result.getCurrency(), false)
    }

    override fun showSecondResult(result: EarnSubscribeSettings) {
        // While initialLoad is true, settings only close the screen; otherwise earnAsset must
        // already be set, or reading it throws.
        if (initialLoad) {
            view.dismissDialog()
            view.close()
        } else {
            view.showWarning(earnAsset.getCurrency())
            subscriptions.loadAsset(earnAsset.getId())
        }
    }

    override fun showResult(result: EarnProduct) {
        view.refresh()
    }

    override fun onComplete() {
        view.dismissDialog()
        view.clearInput()
    }
}
