package unnamed

import android.content.Context

import mobi.gartator.ui.base.BasePresenter

class EarnPresenter(context: Context, interactor: EarnInteractor) : BasePresenter<ExchangeView4, EarnInteractor>(), EarnSubscribeContract {
    lateinit var earnAsset: EarnProduct
    var initialLoad: Boolean = false

    init {
        this.context = context
        this.interactor = interactor
        // Gives the interactor this presenter so its results come back through the show*
        // callbacks.
        interactor.view = this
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
        view.showStatus(result.currency, false)
    }

    override fun showSecondResult(result: EarnSubscribeSettings) {
        // While initialLoad is true, settings only close the screen; otherwise earnAsset must
        // already be set, or reading it throws.
        if (initialLoad) {
            view.dismissDialog()
            view.close()
        } else {
            view.showWarning(earnAsset.currency)
            interactor.loadAsset(earnAsset.id)
        }
    }

    override fun showResult(result: EarnProduct) {
        view.refresh()
    }

    override fun onComplete() {
        view.dismissDialog()
        view.clearInput()
    }

    /** The asset, under the name the click handler uses. */
    val mEarnAsset: EarnProduct
        get() = earnAsset

    // The screen's buttons, each run by the earn subscription click handler's matching type.
    /** Terms accepted: the asset is subscribed. */
    fun onAcceptTerm() = EarnSubscribeClickHandler(0, view).onClick(null)

    /** Terms rejected: the screen closes. */
    fun onReject() = EarnSubscribeClickHandler(1, view).onClick(null)

    /** The subscribe-all box: ticked subscribes every asset, unticked leaves. */
    fun onSubscribeAll(isChecked: Boolean) = EarnSubscribeClickHandler(2, view).onClick(null)

    /** Closing the unsubscribe confirmation closes the screen. */
    fun navigateStatus() = EarnSubscribeClickHandler(3, view).onClick(null)

    /** The asset is unsubscribed. */
    fun unsubscribeAll() = EarnSubscribeClickHandler(6, view).onClick(null)
}
