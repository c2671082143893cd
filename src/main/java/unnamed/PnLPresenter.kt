package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.ui.base.BasePresenter

/**
 * The P&L screen's presenter (PnLFragment): the interval and currency pickers over the PnL chart
 * interactor (PnlChartPresenter, whose results come back through CurrencyView), and the share
 * image, saved through SaveBitmapSource and handed back through PnLInteractor.onBitmapSaved.
 */
class PnLPresenter(chartPresenter: PnlChartPresenter, context: Context) :
        BasePresenter<PnLView, PnlChartPresenter>(), CurrencyView, PnLInteractor {

    /** The interactor under the name CurrencySelectListener uses. */
    var chartPresenter: PnlChartPresenter
        get() = interactor
        set(value) { interactor = value }

    var selectedCurrency = ""
    var fundableCurrencies: List<Currency> = ArrayList()
    var intervalSeconds = 86400

    // interval label resource -> interval length in seconds, in the order the picker shows them
    val intervalResIds: LinkedHashMap<Int, Int> = LinkedHashMap<Int, Int>().apply {
        put(R.string.home_pnl_interval_1d, 86400)
        put(R.string.home_pnl_interval_3d, 259200)
        put(R.string.home_pnl_interval_1w, 604800)
        put(R.string.home_pnl_interval_1m, 2592000)
        put(R.string.home_pnl_interval_3m, 7776000)
        put(R.string.home_pnl_interval_1y, 31536000)
    }

    init {
        this.chartPresenter = chartPresenter.also { it.view = this }
        this.context = context
    }

    override fun onSessionStateChanged(isOpen: Boolean) {
        if (isOpen && selectedCurrency.isNotEmpty()) {
            reloadPnl()
        }
    }

    /** Fills the interval picker, then loads the fundable currencies and the stored currency and interval. */
    fun setupData() {
        view.showSelectedCurrencies(intervalResIds.keys)
        view.showLoading()
        chartPresenter.dataManager.fetchCurrencyList()
                .map(FundableCurrencyMapper(chartPresenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FundableCurrenciesConsumer(chartPresenter), Consumer<Throwable> { it.printStackTrace() })
                .let { chartPresenter.subscriptions.add(it) }
        chartPresenter.dataManager.fetchUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.affiliateCode?.let { code -> view?.showWarning(code) } }, Consumer<Throwable> { it.printStackTrace() })
                .let { chartPresenter.subscriptions.add(it) }
        chartPresenter.requestPnlChartCurrency(selectedCurrency)
    }

    fun applyInterval(interval: String) {
        intervalResIds.entries.find { context.getString(it.key) == interval }?.let {
            intervalSeconds = it.value
            chartPresenter.dataManager.mLocalService.setChartPnlInterval(intervalSeconds)
            reloadPnl()
        }
    }

    fun reloadPnl() {
        view.showLoading()
        requestPnl(false)
    }

    /** Pull to refresh: the chart is fetched again instead of read from the cache. */
    fun refreshPnl() {
        view.showLoading()
        requestPnl(true)
    }

    fun requestPnl(forceRefresh: Boolean) {
        // 1d and 3d go by hours (1 and 3), 1w by 6 hours, 1m and 3m by days, 1y by weeks.
        val (count, unit) = when (intervalSeconds) {
            86400 -> 1 to "hour"
            259200 -> 3 to "hour"
            604800 -> 6 to "hour"
            31536000 -> 1 to "week"
            else -> 1 to "day"
        }
        chartPresenter.requestPnlChart(EquityRequestData(selectedCurrency, count, unit,
                DateTimeUtil.getPeriodStartTimestamp(intervalSeconds)), forceRefresh)
    }

    /** Saves the captured share view in the background, then opens the share dialog with it. */
    fun pnlSaveFile(bitmap: Bitmap?, totalPnl: String, interval: Long) {
        bitmap ?: return
        view.showDatePicker()
        SingleFromCallable(SaveBitmapSource(context, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareBitmapConsumer(this), ShareErrorHandler.INSTANCE)
                .let { chartPresenter.disposables.add(it) }
    }

    override fun getDisposables(): MutableList<Disposable> = chartPresenter.disposables

    override fun onBitmapSaved(uri: Uri) {
        view.showEmptyState()
        view.openLink(uri)
    }

    override fun showItems(currencyList: List<Currency>) {
        fundableCurrencies = currencyList
        view.showList(ArrayList(currencyList.map { it.currency }))
    }

    override fun showCurrencyDetail(it: Currency, progress: Int) {
        selectedCurrency = it.currency
        intervalSeconds = progress
        view.showCurrency(it, fundableCurrencies.indexOfFirst { c -> c.currency.equals(it.currency, true) })
        intervalResIds.entries.find { e -> e.value == progress }?.let { e -> view.showTitle(context.getString(e.key)) }
        reloadPnl()
    }

    override fun showAsset(it: EquityResponse) {
        view.hideKeyboard()
        view.showError(it)
    }

    override fun hideProgress() {
        view.hideKeyboard()
        view.hideContent()
    }

    override fun showFailure(error: Throwable?) = hideProgress()

    /** A failed currency or interval lookup ends the loading state; pull to refresh tries again. */
    override fun showRetry() {
        view.hideKeyboard()
        view.showEmptyState()
    }

    override fun showEmptyState() = view.showEmptyState()

    override fun showTitle(title: String?) = view.showTitle(title ?: "")

    override fun showCurrency(it: Currency) = view.showCurrency(it, -1)

    override fun showProgress() = view.showLoading()

    override fun setRefreshing2(refreshing: Boolean) = view.setRefreshing(refreshing)

    override fun openLink2(uri: Uri) = view.openLink(uri)
}
