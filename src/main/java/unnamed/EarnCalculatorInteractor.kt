package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * The earn calculator's data: the earn assets on offer (with the user's balances when logged in),
 * the user's home currency, currency details, and the live rate of the chosen asset to the home
 * currency. Results go to the calculator presenter (this interactor's view).
 */
class EarnCalculatorInteractor(dataManager: AccountDataRepository) : BaseInteractor<AssetListView, AccountDataRepository>() {
    private var rateDisposable: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    /** The assets on offer (GET earn/available). */
    fun obtainEarnList() {
        subscriptions.add(dataManager.remoteApi.availableEarnAssets
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ assets -> view?.onAssetsLoaded(ArrayList(assets), true) },
                { t: Throwable -> view?.onLoadError(t) }))
    }

    /** The assets on offer, each with the user's balance of its currency. */
    fun obtainEarnListAndWalletSummary() {
        subscriptions.add(Single.zip(dataManager.remoteApi.availableEarnAssets, dataManager.fetchAccountsSummary(),
            BiFunction<List<EarnProduct>, AccountsResponse, ArrayList<EarnProduct>> { assets, accounts ->
                for (asset in assets) {
                    accounts.cryptoAccounts.firstOrNull { it.currency.equals(asset.currency, true) }?.let { asset.balance = it.balance }
                }
                ArrayList(assets)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ assets -> view?.onAssetsLoaded(assets, true) }, { t: Throwable -> view?.onLoadError(t) }))
    }

    /** The user (whose currency is the calculator's home currency). */
    fun getUserInfo() {
        subscriptions.add(dataManager.fetchUserProfileLive()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user -> view?.onOrderSelected(user) }, { t: Throwable -> view?.onLoadError(t) }))
    }

    /** The currency's details (symbol, precision); isRange tells which display asked for them. */
    fun getCurrencyInfo(currency: String, isRange: Boolean) {
        subscriptions.add(dataManager.fetchCurrencyInfo(currency)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info -> view?.onCurrencyPairUpdated(info, isRange) }, { t: Throwable -> view?.onLoadError(t) }))
    }

    /** The current rate from the asset's currency to the home currency, once. */
    fun getExchangeRate(from: RateCurrency, home: RateCurrency) {
        subscriptions.add(dataManager.observeConversionRate(from, home)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rate -> view?.onPriceUpdated(from.currency, rate) }, { t: Throwable -> view?.onLoadError(t) }))
    }

    /** Follows the rate from the asset's currency to the home currency; each update goes to onVolumeUpdated. */
    fun bindExchangeRatePusher(from: RateCurrency, home: RateCurrency) {
        unbindExchangeRatePusher()
        val disposable = dataManager.observeRate(toString(), from.currency, home.currency)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rate -> view?.onVolumeUpdated(from.currency, rate) }, { t: Throwable -> t.printStackTrace() })
        rateDisposable = disposable
        subscriptions.add(disposable)
    }

    fun unbindExchangeRatePusher() {
        rateDisposable?.let {
            subscriptions.remove(it)
        }
        rateDisposable = null
    }
}
