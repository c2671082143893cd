package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EarnDataPresenter(dataManager: QuickExchangePresenter) : BaseInteractor<RateView, QuickExchangePresenter>(){

    var disposable: Disposable? = null

    /**
     * model is assigned in init, so it is set from construction on.
     */
    init {
        this.dataManager = dataManager
    }


    /** The detail presenter and the data manager, under the names the earn detail uses. */
    var presenter: RateView?
        get() = view
        set(value) { view = value }
    val repository: QuickExchangePresenter
        get() = dataManager

    /**
     * Follows the asset's rate to the home currency; each new rate goes to the presenter
     * (onAmountChanged), which redraws the home-currency amounts.
     */
    fun bindEarnRatePusher(earnAsset: EarnProduct) {
        unbindEarnRatePusher()
        disposable = dataManager.observeRate(toString(), earnAsset.currency, earnAsset.homeCurrency)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rate -> view?.onAmountChanged(rate) }, { t: Throwable -> t.printStackTrace() })
    }

    fun unbindEarnRatePusher() {
        disposable?.dispose()
        disposable = null
    }
}
