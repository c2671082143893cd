package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Earn subscription of one asset: its status, subscribing and unsubscribing it, and subscribing
 * every asset. Results go to the earn presenter (this interactor's view).
 */
class EarnInteractor(dataManager: AccountDataRepository) : BaseInteractor<EarnSubscribeContract, AccountDataRepository>() {
    init {
        this.dataManager = dataManager
    }

    /** The presenter, under the names the consumers use. */
    var presenter: EarnSubscribeContract?
        get() = view
        set(value) { view = value }
    val tradeView: EarnSubscribeContract?
        get() = view
    val repository: AccountDataRepository
        get() = dataManager
    val compositeDisposable
        get() = subscriptions

    /** The user's earn settings (whether every asset is subscribed). */
    fun loadEarnStatus() {
        subscriptions.add(dataManager.mNetworkService.userEarnStatus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> onEarnStatusLoaded(status) }, { throwable: Throwable -> onEarnStatusFailed(throwable) }))
    }

    fun onEarnStatusLoaded(status: EarnSubscribeSettings) {
        view?.showSecondResult(status)
    }

    fun onEarnStatusFailed(throwable: Throwable) {
        view?.showError(throwable)
    }

    /** Subscribes the asset to Earn. */
    fun subscribeEarn(assetId: Long) {
        subscriptions.add(dataManager.mNetworkService.subscribeEarn(assetId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ product -> view?.showFirstResult(product) }, EarnSubscribeErrorConsumer<Throwable>(this)))
    }

    fun loadAsset(assetId: Long) = subscribeEarn(assetId)
}
