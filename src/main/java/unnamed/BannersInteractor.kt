package unnamed

import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.home.banner.AvailableEarnListErrorHandler
import mobi.gartator.ui.home.banner.CurrencyDataErrorHandler
import mobi.gartator.ui.home.banner.CurrencyDataSuccessHandler
import mobi.gartator.ui.home.banner.FioAddressInfoErrorHandler
import mobi.gartator.ui.home.banner.TradeFeeCommissionErrorHandler
import mobi.gartator.ui.home.banner.UserInfoErrorHandler
import mobi.gartator.ui.home.banner.UserInfoSuccessHandler

/**
 * Loads what the home banners show: the banner order from remote config
 * ("android_banner_list"), the user, the FIO currency and address, the trade fees for the
 * referral banner and the earn products for the earn banner.
 */
class BannersInteractor(
    val apiService: NetworkService,
    val localService: LocalService,
    val configManager: RemoteConfigManager
) : BaseInteractor<BannersInteractorOutput, NetworkLocalInteractor>() {

    init {
        dataManager = NetworkLocalInteractor(apiService, localService, configManager)
    }

    /**
     * The banner names in display order; empty when the config holds none.
     */
    val bannerList: List<String>
        get() {
            val json = configManager.remoteConfig.config.getString("android_banner_list")
            return try {
                Gson().fromJson(json, Array<String>::class.java)?.toList() ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    fun getUserInfo() {
        subscriptions.add(apiService.getCurrentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoSuccessHandler(view), UserInfoErrorHandler))
    }

    /**
     * The FIO currency from the stored currency list.
     */
    fun getCurrencyData() {
        subscriptions.add(localService.getCurrencyList()
            .filter { it.mCurrencyMap.containsKey("FIO") }
            .map { it.mCurrencyMap["FIO"]!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CurrencyDataSuccessHandler(view), CurrencyDataErrorHandler))
    }

    /**
     * The user's FIO address (GET /fio_address); a failure goes to the output, which asks for
     * the user and the currency when the address does not exist yet.
     */
    fun getFioAddressInfo() {
        subscriptions.add(apiService.getFioAddressInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, FioAddressInfoErrorHandler(view)))
    }

    fun getTradeFeeCommission() {
        subscriptions.add(apiService.getFeeSchedule(true, "trade_fee_commission")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onGetTradeFeeCommissionSuccess(it) }, TradeFeeCommissionErrorHandler))
    }

    fun getAvailableEarnList() {
        subscriptions.add(apiService.getAvailableEarnAssets()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onGetAvailableEarnListSuccess(it) }, AvailableEarnListErrorHandler))
    }
}
