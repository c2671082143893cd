/*
 * Drives a profit-and-loss chart. Choosing an interval sets the granularity of the next request,
 * and choosing a currency triggers an equity fetch. The first and last points of the response give
 * the figures shown. applyInterval writes unit, unitCount and intervalSeconds, and buildRequest
 * reads them, so an interval must be applied before a request is built.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.ui.base.BasePresenter

class EquityPnlPresenter(equityInteractor: PnlChartInteractor, context: Context) :
        BasePresenter<StatusView, PnlChartInteractor>(), EarnView {

    /** The interactor under the name this presenter's code uses. */
    var subscriptions: PnlChartInteractor
        get() = interactor
        set(value) { interactor = value }

    /** The session monitor under the name PnLCardFragment sets. */
    var environment: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }


    /**
     * Window length in seconds; it stays 0 until applyInterval matches a label.
     */
    var intervalSeconds = 0

    var currency: Currency? = null
    var timestamp: Long = 0
    var unit = "day"
    var unitCount = 1

    // interval label resource -> interval length in seconds
    val intervalResIds: HashMap<Int, Int> = LinkedHashMap<Int, Int>().apply {
        put(R.string.home_pnl_interval_1d, 86400)
        put(R.string.home_pnl_interval_3d, 259200)
        put(R.string.home_pnl_interval_1w, 604800)
        put(R.string.home_pnl_interval_1m, 2592000)
        put(R.string.home_pnl_interval_3m, 7776000)
        put(R.string.home_pnl_interval_1y, 31536000)
    }


    init {
        // Registers this presenter as the interactor's callback target, then stores the context
        // used to resolve interval labels.
        subscriptions = equityInteractor.also { it.presenter = this }
        this.context = context
    }

    override fun onSessionStateChanged(active: Boolean) {
        if (active) {
            subscriptions.loadChartInterval()
        }
    }

    override fun showEarnAsset(currency: Currency) {
        this.currency = currency
        view.showLoading()
        this.currency?.let {
            subscriptions.fetchEquity(buildRequest(it.currency), false)
        }
    }

    /**
     * Also overwrites timestamp. For example, after the 1w label the request asks for count 6 of
     * unit hour, starting from a 604800-second period.
     */
    fun buildRequest(currency: String) : EquityCardRequest {
        timestamp = DateTimeUtil.getPeriodStartTimestamp(intervalSeconds)

        return EquityCardRequest(
                currency = currency,
                count = unitCount,
                granularity = unit,
                from = timestamp)
    }

    /**
     * An empty string selects the 1d settings, which showLoading relies on. Text that matches no
     * label leaves the previous settings in place.
     */
    fun applyInterval(interval: String) {
        when (interval) {
            "", context.getString(R.string.home_pnl_interval_1d) -> {
                unit = "hour"
                unitCount = 1
                intervalSeconds = 86400
            }

            context.getString(R.string.home_pnl_interval_3d) -> {
                unit = "hour"
                unitCount = 3
                intervalSeconds = 259200
            }

            context.getString(R.string.home_pnl_interval_1w) -> {
                unit = "hour"
                unitCount = 6
                intervalSeconds = 604800
            }

            context.getString(R.string.home_pnl_interval_1m) -> {
                unit = "day"
                unitCount = 1
                intervalSeconds = 2592000
            }

            context.getString(R.string.home_pnl_interval_3m) -> {
                unit = "day"
                unitCount = 1
                intervalSeconds = 7776000
            }

            context.getString(R.string.home_pnl_interval_1y) -> {
                unit = "week"
                unitCount = 1
                intervalSeconds = 31536000
            }
        }
    }

    /**
     * Resets to the 1d interval before loading, replacing any interval chosen earlier.
     */
    fun showLoading() {
        applyInterval("")
        subscriptions.loadChart()
    }

    override fun showCalculation(equityResponse: EquityResponse) {
        view.hideLoading()
        // A response without data throws here.
        val results = equityResponse.data!!

        // At least two points are needed. If the first point has equity 100 and funding 80, and
        // the last has equity 150 and funding 100, the current PnL is 50 and the change shown is
        // 50 − 20 = 30. A missing display style falls back to max.
        if (currency != null && results.size > 1) {
            view.showError(equityResponse)
            val lastEquity = results.last()
            val firstEquity = results.first()
            val currentPNL = lastEquity.totalEquity.minus(lastEquity.totalFunding)
            val lastPNL = firstEquity.totalEquity.minus(firstEquity.totalFunding)
            val priceStyle = equityResponse.displayStyle?.priceStyle ?: "max"
            view.showConversion(currentPNL, equityResponse.symbol, priceStyle, equityResponse.displayPrecision)
            view.showConversionError(currentPNL.minus(lastPNL), equityResponse.symbol, priceStyle, equityResponse.displayPrecision)
        } else {
            view.showContent()
        }
    }

    fun showContent() {
        view.hideLoading()
        view.showContent()
    }

    /**
     * The error itself is not used; the view is reset as in showContent.
     */
    fun onError(e: Throwable?) {
        view.hideLoading()
        view.showContent()
    }

    /** PnlChartInteractor's names for the callbacks above. */
    override fun showLoading2() = showLoading()
    override fun hideLoading() = showContent()
    override fun showError(e: Throwable?) = onError(e)

    /**
     * progress is read as a seconds value from intervalResIds, such as 259200 for the 3d label.
     * The matching label then sets the interval before the chart reloads.
     */
    override fun setProgress(progress: Int) {
        val strInterval = FormatUtils.findLabelByValue(intervalResIds, progress.toLong(), context)
        applyInterval(strInterval)
        subscriptions.loadChart()
    }
}
