/*
 * Drives the home equity card. It turns the chosen interval label into a unit, a step count and a
 * period length, builds an EquityRequestData from them and the selected currency, and asks the
 * interactor for the chart. Until a currency is selected it loads the currency list instead. When
 * the equity series arrives, it works out the total equity and the profit or loss between the
 * first and last points and sends them to the view.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.ui.base.BasePresenter
import kotlin.math.abs

class EquityCardPresenter(equityCardInteractor: EquityChartInteractor, context: Context) : BasePresenter<PnlView, EquityChartInteractor>(), EquityCardContract {

    /**
     * Length in seconds of the chosen period, used to compute the request's start timestamp; it
     * stays 0 until applyInterval runs.
     */
    var intervalSeconds = 0

    // Interval's default values
    private var intervalUnit = "day"

    /**
     * Number of intervalUnit steps per chart point; it is sent together with intervalUnit.
     */
    private var intervalCount = 1

    /**
     * Null until onCurrencySelected runs; while it is null, fetchEquity loads currencies instead
     * of the chart.
     */
    private var selectedCurrency: EquityCurrency? = null

    var fullRefresh = false

    // Interval label resource id to period length in seconds
    private val intervalOptions = linkedMapOf(
            R.string.home_equity_interval_1d to 86400,
            R.string.home_equity_interval_3d to 259200,
            R.string.home_equity_interval_1w to 604800,
            R.string.home_equity_interval_1m to 2592000,
            R.string.home_equity_interval_3m to 7776000,
            R.string.home_equity_interval_1y to 31536000)

    private var startTimestamp = 0L

    /** The session monitor under the name EquityCardFragment sets. */
    var environment: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }

    /**
     * Registers this presenter as the interactor's view, so the interactor can report back through
     * the contract callbacks below.
     */
    init {
        interactor = equityCardInteractor
        interactor.view = this
        this.context = context
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn)
            interactor.loadChartInterval()
    }

    /**
     * Recomputes startTimestamp on every call. Uses "USD" when no currency, or a currency with a
     * null code, is selected.
     */
    private fun createRequest(): EquityRequestData {
        startTimestamp = DateTimeUtil.getPeriodStartTimestamp(intervalSeconds)
        val currencyCode = selectedCurrency?.currency ?: "USD"
        return EquityRequestData(currencyCode, intervalCount, intervalUnit, startTimestamp)
    }

    /**
     * For example, the 1w label gives one point per 6 hours over 604800 s (7 days), about 28
     * points. The empty string means 1d. A label that matches no branch leaves the previous values
     * in place.
     */
    private fun applyInterval(selectedInterval: String) {
        when (selectedInterval) {
            "", getString(R.string.home_equity_interval_1d) -> {
                intervalUnit = "hour"
                intervalCount = 1
                intervalSeconds = 86400
            }

            getString(R.string.home_equity_interval_3d) -> {
                intervalUnit = "hour"
                intervalCount = 3
                intervalSeconds = 259200
            }

            getString(R.string.home_equity_interval_1w) -> {
                intervalUnit = "hour"
                intervalCount = 6
                intervalSeconds = 604800
            }

            getString(R.string.home_equity_interval_1m) -> {
                intervalUnit = "day"
                intervalCount = 1
                intervalSeconds = 2592000
            }

            getString(R.string.home_equity_interval_3m) -> {
                intervalUnit = "day"
                intervalCount = 1
                intervalSeconds = 7776000
            }

            getString(R.string.home_equity_interval_1y) -> {
                intervalUnit = "week"
                intervalCount = 1
                intervalSeconds = 31536000
            }
        }
    }

    /**
     * Every full load resets to the 1-day interval before fetching.
     */
    override fun loadData() {
        applyInterval("")
        view.showLoading()
        fetchEquity()
    }

    /**
     * Without a currency, the chart request is made from onCurrencySelected instead.
     */
    fun fetchEquity() {
        if (selectedCurrency == null) {
            interactor.loadCurrency()
        } else {
            interactor.loadChart(createRequest(), fullRefresh)
        }
    }

    /**
     * Applies the time interval picked for the chart data and reloads it
     */

    override fun onIntervalSelected(itemId: Int) {
        // The returned label is compared with the same strings in applyInterval, so any new option
        // here also needs a branch there.
        val selectedInterval = FormatUtils.findLabelByValue(intervalOptions, itemId.toLong(), context)
        applyInterval(selectedInterval)
        view.showLoading()
        fetchEquity()
    }

    override fun onLoadFinished() {
        view.hideLoading()
        view.showRetry()
    }

    override fun onCurrencySelected(currency: EquityCurrency) {
        selectedCurrency = currency
        interactor.loadChart(createRequest(), fullRefresh)
    }

    /**
     * Requires non-empty data: !! throws on null, and first() and last() throw on an empty list.
     */
    override fun onEquityLoaded(equityResponse: EquityViewModel) {
        val endEquity = equityResponse.data!!.last()
        val beginEquity = equityResponse.data!!.first()
        val pnl = endEquity.totalEquity - beginEquity.totalEquity
        val pnlPercent = when {
            // Dividing by abs keeps the sign of pnl: begin -200 and end -100 give a pnl of 100 and
            // +50%. With a begin of 0, the percent is 0, +100 or -100 by the sign of pnl.
            beginEquity.totalEquity != 0.0 -> (pnl / abs(beginEquity.totalEquity)) * 100
            pnl == 0.0 -> 0.0
            pnl > 0 -> 100.0
            else -> -100.0
        }
        // Falls back to "max" when the response has no display style or price style.
        val priceStyle = equityResponse.displayStyle?.priceStyle ?: "max"
        view.showEquitySummary(endEquity.totalEquity, equityResponse.symbol, equityResponse.displayPrecision, priceStyle)
        view.showPnlSummary(pnl, pnlPercent, equityResponse.symbol, equityResponse.displayPrecision, priceStyle)
        view.showMessage(equityResponse)
        view.hideLoading()
    }

    /**
     * Ends in the same state as onLoadFinished: loading hidden and retry shown.
     */
    override fun onLoadError(throwable: Throwable?) {
        view.hideLoading()
        view.showRetry()
    }
}
