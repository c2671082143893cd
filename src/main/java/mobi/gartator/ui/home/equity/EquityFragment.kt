/*
 * Shows the account equity chart, its summary values and a per-currency list, all driven by an
 * EquityChartPresenter. onCreate builds the presenter chain (EquityChartPresenter over
 * EquityPresenter over DashboardViewModel) from the app component, onCreateView attaches this
 * fragment as the presenter's view, and onDestroyView detaches it. onViewCreated sizes the chart,
 * wires the touch and refresh listeners, and puts the presenter into a loading state. It then
 * reads the stored haptic setting and chart interval off the main thread and hands the results to
 * consumers on the main thread. The presenter calls the QexSwapView methods here to fill or hide
 * views, and those methods use requireView(), so they need a live view.
 */
package mobi.gartator.ui.home.equity

import android.os.Bundle
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.gartator.liquid.R
import io.reactivex.internal.operators.single.SingleObserveOn
import java.util.Objects
import mobi.gartator.widgets.chart.equitychart.EquityChart
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.SelectionLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.EquityResponse
import unnamed.CurrencyEquityAdapter
import unnamed.DashboardViewModel
import unnamed.EnabledConsumer
import unnamed.EquityChartData
import unnamed.EquityChartListener
import unnamed.EquityChartPresenter
import unnamed.EquityClickListener
import unnamed.EquityCurrencyFilterListener
import unnamed.EquityInfoDialogFragment
import unnamed.EquityPresenter
import unnamed.EquityRefreshListener
import unnamed.QexSwapView
import unnamed.RefreshErrorConsumer
import unnamed.RefreshIntervalConsumer
import unnamed.RxSchedulers
import unnamed.StackTracePrinter

class EquityFragment : BaseFragment(), QexSwapView {
    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException,
     * including through the presenter getter below.
     */
    lateinit var mPresenter: EquityChartPresenter
    val presenter get() = mPresenter

    /** The chart scrub's names (EquityChartListener) for the summary rows. */
    fun showTotalEquity(totalEquity: Double, symbol: String, precision: Int, displayStyle: String) = showOrderPreview(totalEquity, symbol, precision, displayStyle)
    /**
     * These aliases only forward their arguments unchanged to the QexSwapView methods that fill
     * the same rows, so both paths render identically.
     */
    fun showEquityChange(value: Double, percent: Double, symbol: String, precision: Int, displayStyle: String) = showQuoteUpdate(value, percent, symbol, precision, displayStyle)
    fun showFunding(funding: Double, change: Double, symbol: String, precision: Int, displayStyle: String) = showQuoteResult(funding, change, symbol, precision, displayStyle)
    /**
     * Resolved on first use through requireContext(), so the first access must happen while the
     * fragment is attached; after that the cached colour is reused.
     */
    private val textPrimaryColor by lazy { AppUtils.getThemeColor(requireContext(), R.attr.text_primary) }
    private val increaseColor by lazy { AppUtils.getThemeColor(requireContext(), R.attr.chart_value_increase) }
    private val decreaseColor by lazy { AppUtils.getThemeColor(requireContext(), R.attr.chart_value_decrease) }
    /**
     * The fragment owns this one adapter instance, so a recreated view gets the same adapter and
     * its items back in onViewCreated.
     */
    private val adapter by lazy { CurrencyEquityAdapter() }
    /**
     * Built once on first access, always with is_equity set to true.
     */
    val equityInfoDialog: EquityInfoDialogFragment by lazy {
        EquityInfoDialogFragment().apply {
            arguments = Bundle().apply { putBoolean("is_equity", true) }
        }
    }
    /**
     * Holds the interval labels in the order shown by the selector, so a selected position indexes
     * straight into this list.
     */
    private val intervals = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with a ClassCastException if the component is not a DaggerFragmentComponent.
        val component = this.component as DaggerFragmentComponent
        // The presenter chain is wired by hand from the component's services; requireNonNull
        // throws a NullPointerException with the given message if any service is null.
        val chartPresenter = EquityChartPresenter(
            EquityPresenter(
                DashboardViewModel(
                    Objects.requireNonNull(component.appComponent.remoteService(), "Cannot return null from a non-@Nullable component method"),
                    Objects.requireNonNull(component.appComponent.localService(), "Cannot return null from a non-@Nullable component method"),
                    Objects.requireNonNull(component.appComponent.accountService(), "Cannot return null from a non-@Nullable component method")
                )
            ), component.contextProvider.get()
        )
        // appConfig is set after construction, so the presenter must not need it inside its
        // constructor.
        chartPresenter.appConfig = Objects.requireNonNull(component.appComponent.appConfig(), "Cannot return null from a non-@Nullable component method")
        mPresenter = chartPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is attached before the layout is inflated; a view method called before
        // onCreateView returns would make requireView() throw.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_equity_chart, container, false)
    }

    override fun onDestroyView() {
        // Detaching before super stops presenter callbacks while the view still exists.
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dm = DisplayMetrics()
        // If the activity is null, dm keeps its zero defaults and the chart gets a zero size.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val width = dm.widthPixels
        // Wider screens get a flatter chart
        val height = if (width.toDouble() / dm.heightPixels >= 0.55) width * 2 / 3 else width * 4 / 5
        val lp = ConstraintLayout.LayoutParams(width, height)

        requireView().findViewById<ConstraintLayout>(R.id.equity_chart_layout).layoutParams = lp
        // The first EquityClickListener argument tells the handlers apart: 0 for the header's left
        // icon, 1 for the close icon.
        requireView().findViewById<GartatorHeader>(R.id.header_view).leftIcon.setOnClickListener(EquityClickListener(0, this))
        requireView().findViewById<ImageView>(R.id.ic_close).setOnClickListener(EquityClickListener(1, this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(EquityRefreshListener(this))
        requireView().findViewById<EquityChart>(R.id.equity_chart).setLongTouchListener(EquityChartListener(this))
        adapter.listener = EquityCurrencyFilterListener(this)
        requireView().findViewById<RecyclerView>(R.id.currency_rc).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, the notifyDataSetChanged in showMessage redraws rows without
        // change animations.
        requireView().findViewById<RecyclerView>(R.id.currency_rc).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.currency_rc).adapter = adapter

        val presenter = mPresenter
        // presenter.view is this fragment once attached. The selector labels come from the keys of
        // mChartIntervalMap, which are passed to getString and so act as string resource ids.
        presenter.view.updateSelectedIds(presenter.mChartIntervalMap.keys)
        // Clearing isLoaded and hiding every value before the loads start means stale numbers
        // never show beside the loader.
        presenter.isLoaded = false
        presenter.view.dismissQuote()
        presenter.view.showLoading()
        var hasVibrator = false
        val context = presenter.context
        if (context != null) {
            // The literal "vibrator" is the value of Context.VIBRATOR_SERVICE.
            val vibrator = context.getSystemService("vibrator") as Vibrator?
            if (vibrator != null && vibrator.hasVibrator()) {
                hasVibrator = true
            }
        }
        val equityPresenter = presenter.equityPresenter
        // The haptic setting only matters on devices that can vibrate
        if (hasVibrator) {
            // Subscriptions go into equityPresenter.disposables, so their lifetime follows that
            // container rather than this view.
            equityPresenter.disposables.add(
                SingleObserveOn(
                    equityPresenter.viewModel.mLocalService.chartHapticSetting.subscribeOn(RxSchedulers.background),
                    AndroidSchedulers.mainThread()
                ).subscribe(EnabledConsumer(equityPresenter), StackTracePrinter)
            )
        }
        // The stored interval is read on the background scheduler; RefreshIntervalConsumer
        // receives it on the main thread, and RefreshErrorConsumer receives any failure.
        equityPresenter.disposables.add(
            SingleObserveOn(
                equityPresenter.viewModel.mLocalService.equityChartInterval
                    .subscribeOn(RxSchedulers.background)
                    .toSingle(86400) // one day in seconds when no interval is stored
                    .subscribeOn(RxSchedulers.background),
                AndroidSchedulers.mainThread()
            ).subscribe(RefreshIntervalConsumer(equityPresenter), RefreshErrorConsumer(equityPresenter))
        )
    }

    /**
     * Rebuilds the labels in the set's iteration order and preselects the first one; an empty set
     * makes intervals[0] throw IndexOutOfBoundsException.
     */
    override fun updateSelectedIds(intervalSet: Set<Int>) {
        intervals.clear()
        intervalSet.forEach { intervals.add(getString(it)) }
        requireView().findViewById<SelectionLayout>(R.id.selection_layout).setData(intervals)
        requireView().findViewById<SelectionLayout>(R.id.selection_layout).setSelectedItem(intervals[0])
        requireView().findViewById<SelectionLayout>(R.id.selection_layout).setOnItemSelectListener(
            object : SelectionLayout.OnItemSelectListener {
                override fun onItemSelected(position: Int, item: String) {
                    val presenter = mPresenter
                    // applyInterval turns the tapped label into the presenter's interval value.
                    // Reselecting the current interval changes nothing; a new one shows the
                    // loader, stores the choice and refreshes the data.
                    val interval = presenter.applyInterval(intervals[position])
                    if (presenter.selectedInterval != interval) {
                        presenter.view.showLoading()
                        presenter.selectedInterval = interval
                        presenter.equityPresenter.viewModel.mLocalService.saveEquityChartInterval(interval)
                        presenter.refreshData()
                    }
                }
            }
        )
    }

    /**
     * Makes the funding title visible again after dismissQuote hid it. Whether the change equals
     * exactly 0.0 is passed as its own flag next to the three theme colours.
     */
    override fun showQuoteResult(totalFunding: Double, totalFundingChange: Double, symbol: String, precision: Int, displayStyle: String) {
        requireView().findViewById<TextView>(R.id.total_funding_title).visibility = View.VISIBLE
        AppUtils.setPrecisionTextSimple(requireView().findViewById<FormattedPrecisionTextView>(R.id.total_funding_value), totalFunding, symbol, precision, displayStyle)
        AppUtils.setPrecisionText(requireView().findViewById<FormattedPrecisionTextView>(R.id.funding_change_value), totalFundingChange, totalFundingChange == 0.toDouble(), symbol, precision, displayStyle, increaseColor, decreaseColor, textPrimaryColor)
    }

    override fun showQuoteUpdate(equityChangeValue: Double, equityChangePercent: Double, symbol: String, precision: Int, displayStyle: String) {
        // In the format, %% is an escaped percent sign, so the percent is shown in parentheses
        // followed by a literal %.
        AppUtils.setSignedText(requireView().findViewById<TextView>(R.id.equity_change_percent), " (%s%%)", equityChangePercent, increaseColor, decreaseColor)
        // The zero flag for the value row comes from the percent, not from the value itself.
        AppUtils.setPrecisionText(requireView().findViewById<FormattedPrecisionTextView>(R.id.equity_change_value), equityChangeValue, equityChangePercent == 0.toDouble(), symbol, precision, displayStyle, increaseColor, decreaseColor, textPrimaryColor)
    }

    /**
     * INVISIBLE keeps each view's layout space, so the screen does not jump while data loads or
     * when the empty state appears.
     */
    override fun dismissQuote() {
        requireView().findViewById<TextView>(R.id.empty_state).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.item_time).visibility = View.INVISIBLE
        requireView().findViewById<EquityChart>(R.id.equity_chart).visibility = View.INVISIBLE
        requireView().findViewById<FormattedPrecisionTextView>(R.id.equity_change_value).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.equity_change_percent).visibility = View.INVISIBLE
        requireView().findViewById<FormattedPrecisionTextView>(R.id.total_equity_value).visibility = View.INVISIBLE
        requireView().findViewById<FormattedPrecisionTextView>(R.id.total_funding_value).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.total_funding_title).visibility = View.INVISIBLE
        requireView().findViewById<FormattedPrecisionTextView>(R.id.funding_change_value).visibility = View.INVISIBLE
    }

    /**
     * Only moves the selector back to the given interval label.
     */
    override fun showError(interval: String) {
        requireView().findViewById<SelectionLayout>(R.id.selection_layout).setSelectedItem(interval)
    }

    override fun showOrderPreview(totalEquity: Double, symbol: String, precision: Int, displayStyle: String) {
        AppUtils.setPrecisionTextSimple(requireView().findViewById<FormattedPrecisionTextView>(R.id.total_equity_value), totalEquity, symbol, precision, displayStyle)
    }

    /**
     * updateRange runs once after the currency changes and again after the new items are set. When
     * chartDisplayStyle is null, the price style falls back to "max".
     */
    override fun showAccountDetails(equityResponse: EquityResponse, currency: String) {
        requireView().findViewById<EquityChart>(R.id.equity_chart).currencyCode = currency
        requireView().findViewById<EquityChart>(R.id.equity_chart).updateRange()
        requireView().findViewById<EquityChart>(R.id.equity_chart).visibility = View.VISIBLE
        requireView().findViewById<EquityChart>(R.id.equity_chart).setConfig(equityResponse.chartDisplayStyle?.priceStyle ?: "max", equityResponse.displayPrecision, equityResponse.symbol)
        requireView().findViewById<EquityChart>(R.id.equity_chart).items = equityResponse.data
        requireView().findViewById<EquityChart>(R.id.equity_chart).updateRange()
    }

    override fun showCurrencies(currencyList: ArrayList<EquityChartData>, selectedCurrency: String) {
        adapter.selectCurrency = selectedCurrency
        adapter.replaceItems(currencyList)
    }

    /**
     * Switches the currency on the existing chart data without loading new data.
     * notifyDataSetChanged redraws every row so the highlight moves.
     */
    override fun showMessage(currency: String) {
        requireView().findViewById<EquityChart>(R.id.equity_chart).currencyCode = currency
        requireView().findViewById<EquityChart>(R.id.equity_chart).updateRange()
        adapter.selectCurrency = currency
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        // While the pull-to-refresh spinner is active the Lottie loader stays gone, so only the
        // full-loader path clears the values through dismissQuote.
        requireView().findViewById<LottieAnimationView>(R.id.loading_view).visibility = if (requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing) View.GONE else View.VISIBLE
        if (requireView().findViewById<LottieAnimationView>(R.id.loading_view).visibility == View.VISIBLE) {
            dismissQuote()
        }
    }

    /**
     * Only toggles haptic feedback on the chart's long-touch scrub; the refresh spinner is left
     * untouched.
     */
    override fun setRefreshing(enabled: Boolean) {
        requireView().findViewById<EquityChart>(R.id.equity_chart).setHapticEnabled(enabled)
    }

    /**
     * Ends both loading indicators, hides the list placeholder and reveals the currency list.
     */
    override fun onSubmitSuccess() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        requireView().findViewById<LottieAnimationView>(R.id.loading_view).visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_list).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.currency_rc).visibility = View.VISIBLE
    }

    /**
     * Hides every value and the chart, leaving only the empty-state text visible.
     */
    override fun onSwapComplete() {
        dismissQuote()
        requireView().findViewById<TextView>(R.id.empty_state).visibility = View.VISIBLE
    }
}
