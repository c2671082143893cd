package unnamed

import android.content.Context
import android.os.Handler
import java.util.ArrayList
import mobi.gartator.ui.base.BasePresenter

class EarnCalculatorPresenter constructor(context: Context, interactor: EarnCalculatorInteractor):BasePresenter<OrderView, EarnCalculatorInteractor>() , AssetListView {
    var earnListLoaded: Boolean? = null

    var homeCurrency: RateCurrency? = null

    var fromCurrency: RateCurrency? = null

    var handler: Handler? = null

    var pendingUpdate: Runnable? = null
    var userCurrency:String =""

    /**
     * Registers itself as the interactor's view so the interactor's callbacks come back here.
     */
    init{
        this.context=context
        this.interactor=interactor
        interactor.view = this
    }



    @Override
    override fun onSessionStateChanged(isSessionValid: Boolean) {
        // Reloads only when the session becomes valid, and does nothing when it ends.
        if (isSessionValid) {
            loadEarnData()
        }
    }


    fun loadCurrencyInfo(currency: String, disableBuy: Boolean) {
        subscriptions!!.getCurrencyInfo(currency,disableBuy)
    }

    @Override
    override fun onPriceUpdated(currency: String, price: Double) {
        this.view!!.showBalance(currency, price)
        // Rebinds only once both currencies are known. Unbinding first keeps a single
        // exchange-rate subscription active.
        if (fromCurrency != null && homeCurrency != null) {
            subscriptions!!.unbindExchangeRatePusher()
            subscriptions!!.bindExchangeRatePusher(fromCurrency!!, homeCurrency!!)
        }
    }

    @Override
    override fun onLoadingFinished() {
        this.view!!.onLoadingFinished()
    }

    @Override
    override fun onVolumeUpdated(currency: String, volume: Double) {
        this.view!!.showBalance(currency, volume)
    }

    @Override
    override fun onOrderSelected(item: UserInfo) {
        val currency = item.currency
        // Remembers the chosen currency before requesting its info with range enabled.
        this.userCurrency = currency
        loadCurrencyInfo(currency,true)
        fromCurrency?.let { sendRequestForHomeGetExchangeRate(it.currency) }
    }

    /**
     * Asks once for the rate from the asset's currency to the user's home currency; the answer
     * (onPriceUpdated) then binds the live rate. Waits for the user info when the home currency
     * isn't known yet.
     */
    fun sendRequestForHomeGetExchangeRate(currency: String) {
        fromCurrency = RateCurrency(currency, false)
        if (userCurrency.isEmpty()) return
        homeCurrency = RateCurrency(userCurrency, true)
        subscriptions!!.getExchangeRate(fromCurrency!!, homeCurrency!!)
    }

    fun loadEarnData() {
        view!!.showLoading()
        // A logged-in user also gets the wallet summary, and user info is requested in both cases.
        if (isLoggedIn()) {
            subscriptions!!.obtainEarnListAndWalletSummary()
        } else {
            subscriptions!!.obtainEarnList()
            view!!.showLoggedOutState()
        }
        subscriptions!!.getUserInfo()
    }

    /**
     * After the delay the view fills the amount field with the maximum (ViewRefreshRunnable); a
     * pending one is dropped first.
     */
    fun addHandlerAndRunnable(delay: Long) {
        cancelPendingUpdate()
        val h = handler ?: Handler().also { handler = it }
        val task = ViewRefreshRunnable(this)
        pendingUpdate = task
        h.postDelayed(task, delay)
    }

    fun cancelPendingUpdate() {
        handler?.let {
            // A null token removes every pending callback on this handler, not only pendingUpdate.
            // Nothing happens when no handler is set.
            it.removeCallbacksAndMessages(null)
            pendingUpdate = null
        }
    }

    @Override
    override fun onCurrencyPairUpdated(currencyPair: Currency, success: Boolean) {
        if(success){
            view!!.showToast(currencyPair.symbol, currencyPair.quotingPrecision)
        }else{
            view!!.showErrorCode(currencyPair.symbol, currencyPair.quotingPrecision)
        }

    }


    @Override
    override fun onLoadError(e: Throwable) {
        // The loading indicator is cleared before the error message is shown.
        view!!.onLoadingFinished()
        view!!.showMessage(AppUtils.formatAndParse(mContext, e))
    }

    @Override
    override fun onAssetsLoaded(product: ArrayList<EarnProduct>, success: Boolean) {
        // The success flag is recorded, and items are shown even when loading failed.
        this.earnListLoaded = success
        this.view!!.onLoadingFinished()
        this.view!!.showItems(product)
    }

    /** The interactor and the context, under the names this file uses. */
    val subscriptions: EarnCalculatorInteractor?
        get() = interactor
    private val mContext: Context
        get() = context

    /** Starts earning with the asset: the subscribe screen, opened from the calculator (the view). */
    fun subscribe(asset: EarnProduct) {
        (view as? android.app.Activity)?.let { IntentNavigator.openSubscribeEarn(it, asset) }
    }

    /** Disposes every subscription the interactor holds (the screen is going away). */
    fun unsubscribe() {
        subscriptions?.dispose()
    }

    /** Whether a user is logged in (the calculator then also shows the user's balances). */
    fun isLoggedIn(): Boolean = SessionManager.getInstance(context).isLoggedIn
}
