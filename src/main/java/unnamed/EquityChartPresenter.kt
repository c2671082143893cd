/*
 * Drives the equity chart card: turns the chosen interval and currency into a request, asks the
 * interactor to fetch it, and turns the results into a summary and one chart item per currency.
 * The interactor calls back through showConfiguredCurrency, showInterval, showRate, showProgress,
 * showError and hideError. Without a selected currency, loadEquityData first fetches the user
 * profile; once showConfiguredCurrency stores one, later loads go straight to fetchEquity.
 * Interval changes rewrite the unit, count and seconds fields before reloading, and selectedLabel
 * picks whose values are summarized, with an empty label meaning the totals.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import kotlin.math.abs
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.ui.base.BasePresenter

class EquityChartPresenter(equityInteractor: EquityPresenter, context: Context) :
    BasePresenter<QexSwapView, EquityPresenter>(), QexCardView {
    /**
     * The view's refreshing indicator follows this flag.
     */
    override fun setSwapEnabled(enableSwap: Boolean) {
        view.setRefreshing(enableSwap)
    }

    /**
     * Only a session that has become alive triggers a load.
     */
    override fun onSessionStateChanged(aliveState: Boolean) {
        if (aliveState) loadEquityData()
    }

    /**
     * Rewritten on each buildRequestData call.
     */
    var startTimestamp: Long = 0L
    /**
     * Sent with every fetchEquity call; isLoaded and isPullToRefresh both read and write this same
     * flag.
     */
    var forceReload: Boolean = false
    var selectedCurrency: Currency? = null
    var lastResponse: EquityResponse? = null
    /**
     * Zero until applyInterval runs; buildRequestData derives the start timestamp from it.
     */
    var intervalSeconds = 0

    /**
     * Defaults used until applyInterval sets the unit and count.
     */
    var intervalUnit = "day"
    var intervalCount = 1
    // Interval length in seconds mapped to its label resource
    val intervalLabels = linkedMapOf<Int, Int>()

    var selectedInterval: Int = 0
    /**
     * Currency key passed to the summary, details and item builders; empty selects the totals.
     */
    var selectedLabel: String = ""

    /** The names EquityFragment uses: the session monitor, the interactor, the reload flag. */
    var appConfig: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }
    val equityPresenter get() = interactor
    var isLoaded: Boolean
        get() = forceReload
        set(value) { forceReload = value }

    /** Interval label resource -> interval length in seconds, in picker order. */
    val mChartIntervalMap: Map<Int, Int>
        get() = intervalLabels.entries.associate { it.value to it.key }

    fun refreshData() = loadEquityData()

    /** A pull to refresh: the flag makes the fetch bypass the cache, then the chart reloads. */
    var isPullToRefresh: Boolean
        get() = forceReload
        set(value) { forceReload = value }
    fun forceReload() = loadEquityData()

    init {
        // The back reference lets the interactor call this presenter with its results.
        interactor = equityInteractor
        equityInteractor.presenter = this

        this.context = context

        // 86400 seconds is one day, 259200 three days, 604800 seven days, 2592000 thirty days,
        // 7776000 ninety days, 31536000 a year.
        intervalLabels[86400] = R.string.home_equity_interval_1d
        intervalLabels[259200] = R.string.home_equity_interval_3d
        intervalLabels[604800] = R.string.home_equity_interval_1w
        intervalLabels[2592000] = R.string.home_equity_interval_1m
        intervalLabels[7776000] = R.string.home_equity_interval_3m
        intervalLabels[31536000] = R.string.home_equity_interval_1y
    }

    fun buildRequestData(): EquityCardRequest {
        // Also updates the field, so the start used by the request stays readable here.
        startTimestamp = DateTimeUtil.getPeriodStartTimestamp(intervalSeconds)
        // With no currency selected yet, the request falls back to USD.
        val currency = selectedCurrency?.currency ?: "USD"
        return EquityCardRequest(currency, intervalCount, intervalUnit, startTimestamp)
    }

    /**
     * Builds one chart item for a currency key, or for the totals when the key is empty. A null
     * data list gives an empty item; a present list must be non-empty, since last() and first()
     * throw on an empty list.
     */
    fun buildChartItem(accountSummary: EquityResponse, currencyName: String): EquityChartData {
        return EquityChartData().apply {
            accountSummary.getData()?.let { summaries ->
                val lastSummary = summaries.last()

                // Equity values at the first and last points
                val firstEquity = getPriceValue(summaries.first(), currencyName)
                val lastEquity = getPriceValue(lastSummary, currencyName)
                // The change runs from the first point to the last one.
                val (equityChangeValue, equityChangePercent) = calculateChange(lastEquity, firstEquity)

                // Populate the X and Y axis data
                val xAxisData = mutableListOf<Long>()
                val yAxisData = mutableListOf<Double>()
                // Points are read in order, so x and y stay paired by index.
                accountSummary.getData()?.forEach {
                    xAxisData.add(it.getTimestamp())
                    yAxisData.add(getPriceValue(it, currencyName))
                }

                // Set the converted values in the chart data object
                setCurrency(currencyName)
                setFirstEquity(firstEquity)
                setLastEquity(lastEquity)
                setEquityChangeValue(equityChangeValue)
                setEquityChangePercent(equityChangePercent)
                setXAxisData(xAxisData)
                setYAxisData(yAxisData)
                setSymbol(accountSummary.getSymbol())
                setDisplayStyle(accountSummary.getDisplayStyle())
                setDisplayPrecision(accountSummary.getDisplayPrecision())
            }
        }
    }

    /**
     * The first item is always the totals item under the "all" label; one more item follows for
     * each currency in the last summary. E.g. a last summary holding BTC and ETH gives three
     * items: all, BTC, ETH. A null response gives only an empty "all" item.
     */
    fun buildChartItems(accountSummary: EquityResponse?): ArrayList<EquityChartData> {
        // An empty key makes the values the total equity; the label is overwritten just below.
        val baseItem = if (accountSummary == null) EquityChartData() else buildChartItem(accountSummary, "")
        baseItem.setCurrency(context.getString(R.string.home_equity_label_all))

        return arrayListOf<EquityChartData>().apply {
            add(baseItem)
            accountSummary?.getData()?.let { it.last() }?.apply {
                getCurrencies()?.forEach {
                    add(buildChartItem(accountSummary, it.getKey()))
                }
            }
        }
    }

    /**
     * An empty code reads total equity; otherwise the matching currency's price value, or 0.0 when
     * there is no currency list or no match.
     */
    fun getPriceValue(summary: AccountSummary, currencyCode: String) =
        if (currencyCode.isEmpty()) summary.getTotalEquity()
        else summary.getCurrencies()?.find { c -> c.getKey() == currencyCode }?.getPriceValue() ?: 0.0

    /**
     * E.g. first 200, last 150 gives -50 and -25%. Dividing by abs(first) keeps the sign of the
     * change: first -100, last 50 gives +150%.
     */
    fun calculateChange(last: Double, first: Double): Pair<Double, Double> {
        val changeValue = last - first
        val changePercent = when {
            // From a zero start, any rise counts as +100%, any fall as -100%, and no change as 0%.
            first == 0.0 -> if (changeValue != 0.0) if (changeValue > 0) 100.0 else -100.0 else 0.0
            else -> (changeValue / abs(first)) * 100
        }
        return Pair(changeValue, changePercent)
    }

    /**
     * Same lookup as getPriceValue, but for the total equity change or the currency's secondary
     * value.
     */
    fun getSecondaryValue(summary: AccountSummary, currencyCode: String) =
        if (currencyCode.isEmpty()) summary.getTotalEquityChange()
        else summary.getCurrencies()?.find { c -> c.getKey() == currencyCode }?.getSecondaryValue() ?: 0.0

    /**
     * Maps an interval label to a request unit, count and span; e.g. the 1w label sets hour, 6,
     * 604800. An empty label is treated as 1d. A label matching no case leaves all three fields
     * unchanged, and the previous seconds are returned.
     */
    fun applyInterval(interval: String): Int {
        when (interval) {
            "",
            getString(R.string.home_equity_interval_1d) -> {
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
        return intervalSeconds
    }

    /**
     * Clears the selection and shows only the empty "all" item, then ends the submit and swipe
     * states; progress and errors both land here.
     */
    fun resetChart() {
        selectedLabel = ""
        view.showCurrencies(buildChartItems(null), selectedLabel)
        view.onSubmitSuccess()
        view.onSwapComplete()
    }

    /**
     * Shows the last value with its change from the first point, then the secondary value with its
     * own change. With no display style the price style is "max"; a null data list shows nothing.
     */
    fun updateChartSummary(equityResponse: EquityResponse, currencyName: String) {
        equityResponse.getData()?.let { summaries ->
            val lastSummary = summaries.last()
            val firstSummary = summaries.first()

            // Calculate equity and percentage change between first and last
            val firstEquity = getPriceValue(firstSummary, currencyName)
            val lastEquity = getPriceValue(lastSummary, currencyName)
            val (equityChangeValue, equityChangePercent) = calculateChange(lastEquity, firstEquity)

            // Fetch the display format properties from response
            val currency = equityResponse.getSymbol()
            val precision = equityResponse.getDisplayPrecision()
            val style = equityResponse.getDisplayStyle()?.getPriceStyle() ?: "max"

            view.showQuoteResult(lastEquity, currency, precision, style)
            view.showQuoteUpdate(equityChangeValue, equityChangePercent, currency, precision, style)

            val secondaryLast = getSecondaryValue(lastSummary, currencyName)
            val secondaryFirst = getSecondaryValue(firstSummary, currencyName)
            // E.g. secondary values 30 then 45 give a change of 15.
            val secondaryChangeValue = secondaryLast - secondaryFirst
            view.showOrderPreview(secondaryLast, secondaryChangeValue, currency, precision, style)
        }
    }

    fun loadEquityData() {
        // Loading shows before either branch, so both paths end in a result, progress or reset.
        view.showLoading()
        if (selectedCurrency == null) {
            val equityInteractor = interactor
            // Added to the interactor's subscriptions so it is disposed along with them; any error
            // resets the chart through showError.
            equityInteractor.subscriptions.add(
                (equityInteractor.dataManager as DashboardViewModel).fetchUserProfileWithVerification()
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .flatMapMaybe(EquityChartFlatMap(equityInteractor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EquityChartOnNext(equityInteractor),
                        Consumer<Throwable> { showError(it) },
                        Functions.EMPTY_ACTION)
            )
        } else interactor.fetchEquity(buildRequestData(), forceReload)
    }

    override fun showProgress() {
        resetChart()
    }

    /**
     * Turns the stored interval in seconds into its label, applies it, hands the label to
     * view.showError and reloads.
     */
    override fun showInterval(responseInterval: Int) {
        val interval = FormatUtils.findLabelByValue(HashMap(mChartIntervalMap), responseInterval.toLong(), context)
        selectedInterval = applyInterval(interval)
        view.showError(interval)
        loadEquityData()
    }

    override fun showConfiguredCurrency(currency: Currency) {
        // Setting the currency first makes the request use it and lets later loads skip the
        // profile fetch.
        selectedCurrency = currency
        interactor.fetchEquity(buildRequestData(), forceReload)
    }

    /**
     * All three view updates use selectedLabel, so the summary, details and item list agree on one
     * currency.
     */
    override fun showRate(equityResponse: EquityResponse) {
        lastResponse = equityResponse
        updateChartSummary(equityResponse, selectedLabel)
        view.showAccountDetails(equityResponse, selectedLabel)
        view.showCurrencies(buildChartItems(equityResponse), selectedLabel)
        view.onSubmitSuccess()
    }

    override fun showError(e: Throwable?) {
        resetChart()
    }

    /**
     * Falls back to the 1d interval (an empty label maps to 86400), shows its label and reloads.
     */
    override fun hideError() {
        selectedInterval = applyInterval("")
        val interval = FormatUtils.findLabelByValue(HashMap(mChartIntervalMap), selectedInterval.toLong(), context)
        view.showError(interval)
        loadEquityData()
    }

}
