/*
 * Implements the dashboard chart view: the presenter pushes candles, overlay and indicator
 * choices, chart style, interval and axis settings into this fragment, which forwards them to the
 * Chart widget and mirrors each selection in its TagLayout menus. The presenter is built in
 * onCreate, attached in onCreateView and detached in onDestroyView, so every view callback runs
 * between those two. Each menu gets a fresh select listener holding this fragment, which routes
 * user picks back. Config panels slide above or below a config bar by editing a cloned
 * ConstraintSet, with pendingConfigId remembering the open panel so that any touch closes it.
 * onStop stores the current zoom with the ticker settings.
 */
package mobi.gartator.ui.dashboard.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import butterknife.BindView

import com.gartator.liquid.R

import java.util.Arrays

import mobi.gartator.ui.dashboard.DashboardBaseFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog
import mobi.gartator.widgets.chart.mainchart.Chart
import mobi.gartator.widgets.viewGroup.TagLayout

import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.ChartData
import unnamed.DashboardChartPresenter
import unnamed.OrderPresenter
import unnamed.OrderRepository
import unnamed.ChartSettings
import unnamed.ChartTimeSelectListener
import unnamed.ChartTypeSelectListener
import unnamed.DashboardChartView
import unnamed.FormatUtils
import unnamed.IndicatorConfig
import unnamed.IndicatorSelectListener
import unnamed.OverlaySelectListener
import unnamed.ResultItem
import unnamed.SelectionState
import unnamed.ConstraintSetHelper

open class DashboardChartFragment : DashboardBaseFragment(), DashboardChartView,
        View.OnTouchListener {

    /**
     * Views bound by ButterKnife from fragment_dashboard_chart; the two nullable ones are reached
     * through safe calls, except timeBtnTv in showChartData.
     */
    @BindView(R.id.main_layout) lateinit var constraintLayout: ConstraintLayout
    @BindView(R.id.tv_chart_style) lateinit var chartStyleTv: TextView
    @BindView(R.id.loading_progress) @JvmField var loadingProgress: View? = null
    @BindView(R.id.chart) lateinit var mainChart: Chart
    @BindView(R.id.tv_overlay) lateinit var overlayTv: TextView
    @BindView(R.id.tv_retry) lateinit var retryBtnTv: TextView
    @BindView(R.id.tv_indicator) lateinit var indicatorTv: TextView
    @BindView(R.id.time_button) @JvmField var timeBtnTv: TextView? = null
    @BindView(R.id.chart_style_list) lateinit var chartTypeMenu: TagLayout
    @BindView(R.id.chart_time_interval_list) lateinit var intervalMenu: TagLayout
    @BindView(R.id.chart_overlays_list) lateinit var overlaysMenu: TagLayout
    @BindView(R.id.chart_indicator_list) lateinit var indicatorMenu: TagLayout
    /**
     * Assigned only in setEnabled, so setEnabled must run before refreshMenus or the lateinit read
     * throws.
     */
    lateinit var overlayItems: Array<String>

    lateinit var presenter: DashboardChartPresenter
    lateinit var intervalOptions: Array<String>
    lateinit var overlayOptions: Array<String>
    lateinit var indicatorOptions: Array<String>
    lateinit var chartTypeOptions: Array<String>
    /**
     * Last precision from setSelectedTab, used by showMessageWithCode when no code is given.
     */
    var valuePrecision: Int = 0
    lateinit var confirmDialog: ConfirmDialog
    /**
     * Holds a copy of the layout's constraints, cloned in onViewCreated; toggleConfig and
     * hideConfig edit this copy and reapply it.
     */
    var constraintSet = ConstraintSetHelper()
    /**
     * Id of the config panel now opened above the bar, or View.NO_ID when none is open.
     */
    @JvmField var pendingConfigId = View.NO_ID

    override fun setIndicators(active: List<Int>, configs: List<out ResultItem>) {
        // The outer chart's zoom is copied to the price pane before overlays are set, so they draw
        // at the current scale.
        mainChart.mainChart.scaleFactor = mainChart.scaleFactor
        mainChart.mainChart.setOverlays(active, configs)
        mainChart.updateLaggingSpan()
        // Labels are joined in order, so two active overlays show as "first / second".
        overlayTv.text = active.map {
            FormatUtils.getOverlayLabel(it, context)
        }.joinToString(" / ")
        // Primary colour marks overlays as active; clearChart switches back to the secondary
        // colour.
        val color = AppUtils.getThemeColor(context, R.attr.text_primary)
        overlayTv.setTextColor(color)
    }

    override fun updatePositionMetrics(type: Int, result: IndicatorConfig) {
        // The indicator pane is made visible on every update and given the shared scale after the
        // new data.
        mainChart.indicatorChart.visibility = View.VISIBLE
        mainChart.indicatorChart.updateIndicator(type, result)
        mainChart.indicatorChart.setScaleFactor(mainChart.scaleFactor)
        indicatorLabel(type)
    }

    override fun setIndicator(indicator: Int) {
        mainChart.setIndicatorType(indicator)
        indicatorLabel(indicator)
    }

    override fun clearSelection() {
        retryBtnTv.visibility = View.VISIBLE
    }

    override fun hideRetry() {
        retryBtnTv.visibility = View.GONE
    }

    override fun setLastUpdated(timestamp: Long) {
        val intervalLabel = FormatUtils.getIntervalLabel(timestamp, context)
        // An interval with no known label falls back to the one-hour option so the menu always has
        // a selection.
        val selected = if (intervalLabel.isEmpty())
            getString(R.string.dashboard_chart_settings_interval_options_1h)
        else
            intervalLabel
        intervalMenu.setSelectedItem(selected)

        // The listener is replaced on each call by a new one bound to this fragment.
        intervalMenu
                .setOnItemSelectListener(ChartTimeSelectListener(this))
    }

    override fun showInterval(interval: Long) {
        var label = FormatUtils.getIntervalLabel(interval, context)
        if (label.isEmpty()) {
            label = getString(R.string.dashboard_chart_settings_interval_options_1h)
        }
        timeBtnTv?.text = label
    }

    override fun setColor(color: Int) {
        mainChart.setChartType(color)
    }

    override fun refreshChart() {
        loadingProgress?.visibility = View.GONE
    }

    override fun clearChart() {
        mainChart.mainChart.scaleFactor = mainChart.scaleFactor
        // Null lists clear all overlays; the label returns to the generic overlays heading.
        mainChart.mainChart.setOverlays(null, null)
        mainChart.updateLaggingSpan()
        overlayTv.setText(getString(R.string.dashboard_chart_settings_name_overlays))
        val color = AppUtils.getThemeColor(context, R.attr.text_secondary)
        overlayTv.setTextColor(color)
    }

    override fun showTimeframe(keys: SelectionState) {
        // Overlay codes become menu labels, e.g. [1002, 1004] gives the SMA and Bollinger Bands
        // labels; any unlisted code becomes the none option.
        val labels = keys.selected.map {
            when(it) {
                1002 ->
                    getString(R.string.dashboard_chart_settings_overlays_sma)
                1001 ->
                    getString(R.string.dashboard_chart_settings_overlays_ema)
                1005 ->
                    getString(R.string.dashboard_chart_settings_overlays_ichimoku_cloud)
                1004 ->
                    getString(R.string.dashboard_chart_settings_overlays_bollinger_bands)
                1006 ->
                    getString(R.string.dashboard_chart_settings_overlays_index_price)
                else ->
                    getString(R.string.dashboard_chart_settings_option_none)
            }
        }
        // Multi-select is set before the selection so that all labels in the list can stay
        // selected.
        overlaysMenu.multiSelect = true
        overlaysMenu.setSelectedItems(ArrayList(labels))
        overlaysMenu.setOnItemSelectListener(
                OverlaySelectListener(this))
    }

    override fun showIndicatorSelection(indicator: Int) {
        // 1004 maps to the none option and any unlisted code to an empty label; the menu is
        // single-select.
        val label = when (indicator) {
            1001 ->
                getString(R.string.dashboard_chart_settings_indicators_macd)
            1002 ->
                getString(R.string.dashboard_chart_settings_indicators_volume)
            1003 ->
                getString(R.string.dashboard_chart_settings_indicators_stoch_rsi)
            1004 ->
                getString(R.string.dashboard_chart_settings_option_none)
            else -> ""
        }
        indicatorTv.text = label
        indicatorMenu.multiSelect = false
        indicatorMenu.setSelectedItem(label)
        indicatorMenu.setOnItemSelectListener(IndicatorSelectListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the base fragment's component is of another type.
        val appComponent = component as DaggerFragmentComponent
        // The chart presenter over the chart interactor (OrderPresenter, with its OrderRepository);
        // it follows the session through the app config like the component's presenters.
        val app = appComponent.appComponent
        presenter = DashboardChartPresenter(appComponent.contextProvider.get(), OrderPresenter(OrderRepository(
                app.apiService2, app.localService, app.remoteConfigManager, app.realtimeSocketManager, app.chartRepository)))
        // The presenter follows the session through the app config.
        presenter.sessionMonitor = app.appConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Attached here and detached in onDestroyView, so the presenter only holds this fragment
        // while its view exists.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_dashboard_chart, container, false)
    }

    override fun onDestroyView() {
        // Product streams are unsubscribed before detaching, so no update arrives after the view
        // is released.
        presenter.unsubscribeProduct()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onStop() {
        // The zoom is read before super.onStop and saved only when both a ticker config and a
        // product exist, under the product's currency pair code.
        val scale = mainChart.scaleFactor
        super.onStop()
        presenter.lastTicker?.let { config ->
            presenter.product?.let {
                config.scaleFactor = scale
                presenter.saveChartSettings(config, it.currencyPairCode)
            }
        }
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        // Any touch on the layout or chart closes the open config panel; returning false lets the
        // chart still handle the gesture.
        if (pendingConfigId != View.NO_ID) {
            hideConfig(pendingConfigId)
            pendingConfigId = View.NO_ID
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pinch on the price chart scales the whole chart (both panes).
        mainChart.mainChart.scaleListener = { scale -> mainChart.scaleFactor = scale }
        // Menu option arrays come from FormatUtils' keys resolved against this context; setEnabled
        // and refreshMenus read them later.
        intervalOptions = FormatUtils
                .resolveStrings(FormatUtils.intervalOptions.keys, context)
        overlayOptions = FormatUtils
                .resolveStrings(FormatUtils.getOverlayTypes().keys, context)
        indicatorOptions = FormatUtils
                .resolveStrings(FormatUtils.getIndicatorTypes().keys, context)
        chartTypeOptions = FormatUtils
                .resolveStrings(FormatUtils.getMainChartTypes().keys, context)
        // The clone must exist before toggleConfig or hideConfig edits it.
        constraintSet.clone(constraintLayout)
        // The presenter is given a market only when the base fragment has one selected.
        selectedMarket?.let { presenter.setMarket(it) }
        constraintLayout.setOnTouchListener(this)
        mainChart.setOnTouchListener(this)
    }

    override fun loadData() {
        presenter.run {
            // Reload needs a saved ticker config; it resubscribes streams and reloads at that
            // config's interval.
            if (presenter.lastTicker != null) {
                presenter.subscribeProductStreams()
                presenter.reloadChart(presenter.lastTicker!!.interval)
            }
        }
    }

    override fun refreshMenus() {
        // Refreshes three menus from the arrays already held; the interval menu keeps its data.
        chartTypeMenu.setData(chartTypeOptions)
        indicatorMenu.setData(indicatorOptions)
        overlaysMenu.setData(overlayItems)
    }

    override fun setEnabled(enable: Boolean) {
        chartTypeMenu.setData(chartTypeOptions)
        indicatorMenu.setData(indicatorOptions)
        intervalMenu.setData(intervalOptions)
        // Disabled mode drops the first overlay option, e.g. five options give four items starting
        // at index 1.
        overlayItems =
                if (enable) overlayOptions else Arrays.copyOfRange(overlayOptions, 1, overlayOptions.size)
        if (enable) {
            // Only enabled mode sets the overlays menu to three rows with zero column offsets.
            overlaysMenu.maxRows = 3
            overlaysMenu.columnOffsets = intArrayOf(0, 0, 0)
        }
        overlaysMenu.setData(overlayItems)
    }

    override fun showPosition(type: Int) {
        mainChart.setChartType(type)
        // 1003 shows line, 1004 mountain, 1002 OHLC, and any other type candlestick.
        val label = when (type) {
            1003 ->
                getString(R.string.dashboard_chart_settings_main_line)
            1004 ->
                getString(R.string.dashboard_chart_settings_main_mountain)
            1002 ->
                getString(R.string.dashboard_chart_settings_main_ohlc)
            else -> getString(R.string.dashboard_chart_settings_main_candle_stick)
        }
        chartStyleTv.text = label
        chartTypeMenu.setSelectedItem(label)
        chartTypeMenu.setOnItemSelectListener(ChartTypeSelectListener(this))
    }

    override fun hideEmpty() {
        mainChart.setVisibility(View.VISIBLE)
    }

    override fun showChartData(chartSettings: ChartSettings) {
        val interval = FormatUtils
                .getIntervalLabel(chartSettings.interval, context)
        val selected = if (interval.isEmpty())
            getString(R.string.dashboard_chart_settings_interval_options_1h)
        else
            interval
        // Uses the same one-hour fallback as setLastUpdated; the non-null assertion throws if the
        // time button is not bound.
        timeBtnTv!!.text = selected
        // Restores the saved zoom from the chart settings.
        mainChart.scaleFactor = chartSettings.scaleFactor
    }

    override fun showLoading() {
        loadingProgress?.visibility = View.VISIBLE
    }

    override fun setTitle(title: String) {
        // The title is shown as a short toast.
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
    }

    override fun setSelectedTab(binding: Int) {
        // Stored as well as applied, so showMessageWithCode can fall back to it.
        mainChart.setValuePrecision(binding)
        valuePrecision = binding
    }

    override fun showTrades(list: List<ChartData>, interval: Long) {
        mainChart.setChartData(list, interval)
    }

    override fun resetChart() {
        notifyRefresh()
    }

    /**
     * The selection on the chart moved (to the given index): a haptic tick when enabled.
     */
    override fun setMode(mode: Int) {
        // The chart decides whether to vibrate from its hapticEnabled flag.
        mainChart.vibrateOnSelect(mode)
    }

    override fun setHapticEnabled(enabled: Boolean) {
        mainChart.hapticEnabled = enabled
    }

    fun indicatorLabel(value: Int) {
        // 1004 is the none indicator: the label resets to the indicators heading in the secondary
        // colour, while any other value keeps the text and turns it primary.
        if (value == 1004) {
            indicatorTv.text = getString(R.string.dashboard_chart_settings_name_indicators)
            val color = AppUtils.getThemeColor(context, R.attr.text_secondary)
            indicatorTv.setTextColor(color)
        } else {
            val color = AppUtils.getThemeColor(context, R.attr.text_primary)
            indicatorTv.setTextColor(color)
        }
    }

    // Opens the given config panel above the config bar, closing whichever one was open;
    // toggling the open panel again closes it.
    fun toggleConfig(pendingId: Int) {
        // Calling with the open panel's id closes it; calling with another id closes the current
        // one and opens the new one.
        if (pendingId == pendingConfigId) {
            pendingConfigId = View.NO_ID
            hideConfig(pendingId)
        } else {
            hideConfig(pendingConfigId)
            pendingConfigId = pendingId
            SharedHelpers.applyAutoTransition(constraintLayout)
            // The panel's top constraint is removed and its bottom pinned to the top of
            // chart_config_layout, so it sits above the bar.
            constraintSet.clear(pendingId, ConstraintSet.TOP)
            constraintSet.connect(pendingId, ConstraintSet.BOTTOM,
                    R.id.chart_config_layout, ConstraintSet.TOP, 0)
            constraintSet.applyTo(constraintLayout)
        }
    }

    fun hideConfig(id: Int) {
        SharedHelpers.applyAutoTransition(constraintLayout)
        // The reverse of opening: the bottom constraint is removed and the top pinned to the bar's
        // bottom, moving the panel below it.
        constraintSet.clear(id, ConstraintSet.BOTTOM)
        constraintSet.connect(id, ConstraintSet.TOP,
                R.id.chart_config_layout, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(constraintLayout)
    }

    override fun showMessageWithCode(method: String, code: Int?) {
        // A null code uses the stored precision, e.g. after setSelectedTab(4),
        // showMessageWithCode(style, null) sets precision 4.
        val precision = code ?: valuePrecision
        mainChart.mainChart.mYAxisDisplayStyle = method
        mainChart.mainChart.mYAxisValuePrecision = precision
    }

    override fun showMessage(message: String) {
        // Messages go to a warning dialog rather than a toast.
        AppUtils.showWarningOrPermissionDialog(context, message)
    }

    companion object {
        const val defaultMode = 0
    }
}
