package mobi.gartator.ui.home.balanceprofile.earn

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AssetSubscriptionMerger2
import unnamed.BasePresenter2
import unnamed.Currency
import io.reactivex.disposables.Disposable
import unnamed.QuoteViewModel
import unnamed.RxSchedulers
import io.reactivex.Single
import unnamed.TradeListView
import unnamed.UserAssetsPairMapper

/**
 * Fetches earn assets with subscription status and reports the result to the TradeListView.
 */
class EarnCardInteractor(dataManager: QuoteViewModel) : BasePresenter2<TradeListView, QuoteViewModel>() {

    var rateDisposable: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    fun fetchEarnAssets(homeCurrency: Currency, cryptoCurrency: Currency) {
        dataManager.run {
            val homeCode = homeCurrency.toRateCurrency()
            val cryptoCode = cryptoCurrency.toRateCurrency()
            // Both requests run in parallel; zip emits only if both succeed, and either failure
            // goes to onGetEarnAssetsForUserFail.
            Single.zip(
                getEarnAssets().subscribeOn(RxSchedulers.computation),
                getSubscriptions().subscribeOn(RxSchedulers.computation),
                AssetSubscriptionMerger2
            ).map(UserAssetsPairMapper(this, homeCode, cryptoCode))
                .subscribeOn(RxSchedulers.computation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (assetList, isSubscribed) ->
                    view.showListPage(assetList, isSubscribed)
                }, view::onGetEarnAssetsForUserFail)
                .let { subscriptions.add(it) }
        }
    }

    /**
     * Does nothing when no rate subscription is held; otherwise hands it to the data manager,
     * keyed by its toString().
     */
    fun disposeRateSubscription() {
        rateDisposable?.let { dataManager.trackDisposable(dataManager.toString(), it) }
    }

}
