/*
 * Shows a profit-and-loss chart screen and implements PnLView, so a PnLPresenter drives it through
 * the view callbacks below. onCreate builds the presenter chain from the app component,
 * onCreateView attaches this view, onViewCreated wires the listeners and then calls setupData, and
 * onDestroyView detaches it. Interval labels picked in the selection layout go back through
 * applyInterval, and chart data arrives through showError, which sets up formatting and then
 * refreshes the total and change labels. The share button renders pnl_share_content_view to a
 * bitmap for the presenter, and openLink opens the share dialog with the returned uri and the
 * stored referral code.
 */
package mobi.gartator.ui.home.pnl

import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.fragment_pnl_chart.*
import mobi.gartator.ui.home.pnl.share.PnLShareDialog
import mobi.gartator.widgets.viewGroup.SelectionLayout
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.Currency
import unnamed.CurrencyListAdapter
import unnamed.CurrencySelectListener
import unnamed.EquityInfoDialogFragment
import unnamed.FragmentClickListener
import unnamed.EquityResponse
import unnamed.PnLPresenter
import unnamed.PnLChartListener
import unnamed.PnlChartPresenter
import unnamed.PnLView
import unnamed.PnlChartRepository

class PnLFragment : BaseFragment(), PnLView {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: PnLPresenter
    val presenter get() = mPresenter


    /**
     * Display strings of the interval options, rebuilt by showSelectedCurrencies; SelectionLayout
     * positions index into this list.
     */
    private val intervals = ArrayList<String>()
    private val adapter by lazy { CurrencyListAdapter() }
    val pnlInfoDialog get() = pnlInfoDialogLazy.value
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    /**
     * Built on first access through pnlInfoDialog, with is_equity set to false.
     */
    private val pnlInfoDialogLazy = lazy {
        EquityInfoDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_equity", false)
            }
        }
    }
    /**
     * Created on first use by showDatePicker or showEmptyState, so calling showEmptyState first
     * builds the dialog only to dismiss it.
     */
    private val loadingDialogLazy = lazy {
        AppUtils.createLoadingDialog(this.context)
    }
    /**
     * Label of the current interval, compared case-insensitively when an item is selected.
     */
    private var interval = ""
    /**
     * Empty until showWarning stores a code; openLink passes the current value to the share
     * dialog.
     */
    private var referralCode = ""

    companion object {
        const val DEFAULT_INTERVAL = 0
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the layout does not shift while data
     * loads.
     */
    override fun showLoadingIndicator() {
        tv_not_enough_data.visibility = View.INVISIBLE
        tv_item_pnl_time.visibility = View.INVISIBLE
        pnl_value.visibility = View.INVISIBLE
        pnl_change_value.visibility = View.INVISIBLE
        pnl_chart.visibility = View.INVISIBLE
        btn_sharing.visibility = View.INVISIBLE
    }

    override fun showTitle(interval: String) {
        this.interval = interval
        interval_layout.setSelectedItem(this.interval)
    }

    /**
     * Each set element is a string resource id resolved with getString, in the set's iteration
     * order; the set must be non-empty because index DEFAULT_INTERVAL (0) is read.
     */
    override fun showSelectedCurrencies(intervalSet: Set<Int>) {
        intervals.clear()
        intervalSet.forEach {
            intervals.add(getString(it))
        }
        interval_layout.setData(intervals)
        interval = intervals[DEFAULT_INTERVAL]
        interval_layout.setSelectedItem(interval)
        interval_layout.setOnItemSelectListener(
                object : SelectionLayout.OnItemSelectListener {
                    override fun onItemSelected(position: Int, item: String) {
                        // Re-selecting the current interval, in any letter case, does not trigger
                        // a new applyInterval request.
                        if (!interval.equals(intervals[position], true)) {
                            interval = intervals[position]
                            mPresenter.applyInterval(interval)
                        }
                    }
                }
        )
    }

    override fun showDatePicker() {
        loadingDialogLazy.value.show()
    }

    override fun openLink(uri: Uri) {
        // With no activity attached, no share dialog is shown.
        activity?.let {
            // show pnl share dialog
            val dialog = PnLShareDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("bitmap_pnl_uri", uri)
                    putString("referral_code", referralCode)
                }
            }
            AppUtils.showDialogIfNotAdded(dialog, it.supportFragmentManager)
        }
    }

    override fun setRefreshing(enabled: Boolean) {
        pnl_chart.hapticEnabled = enabled
    }

    override fun hideKeyboard() {
        this.loading_view.visibility = View.GONE
        this.refresh_layout.isRefreshing = false
    }

    override fun showCurrency(currency: Currency, selectedPosition: Int) {
        adapter.selectedCurrency = currency.currency
        adapter.notifyDataSetChanged()
        // A negative position selects the currency without scrolling the list.
        if (selectedPosition >= 0){
            currency_rc.scrollToPosition(selectedPosition)
        }
    }

    override fun showWarning(affiliateCode: String) {
        this.referralCode = affiliateCode
    }

    override fun showEmptyState() {
        loadingDialogLazy.value.dismiss()
    }

    // injection
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = component.appComponent
        // Repository feeds PnlChartPresenter, which PnLPresenter wraps, so the repository must be
        // built first.
        val dataManager = PnlChartRepository(component.apiService2, component.localService, component.remoteConfigManager)
        val subscription = PnlChartPresenter(dataManager)
        this.mPresenter = PnLPresenter(subscription, component.context)
        this.mPresenter.sessionMonitor =  component.sessionMonitor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with detachView in onDestroyView, so the presenter holds this view only while a
        // view hierarchy exists.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_pnl_chart, container, false)
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // size the share content view from the screen width
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val width = metrics.widthPixels
        // Tall screens get a relatively taller share card: 1080x2340 gives ratio 0.46, height 864;
        // 1080x1920 gives 0.5625, height 720.
        val height = if (width.toDouble() / metrics.heightPixels < 0.55) {
            width * 4 / 5
        }
        else {
            width * 2 / 3
        }
        pnl_share_content_view.layoutParams = ConstraintLayout.LayoutParams(width,height)

        header_view.leftIcon.setOnClickListener(FragmentClickListener(0, this))
        ic_close.setOnClickListener(FragmentClickListener(1, this))
        refresh_layout.setOnRefreshListener { mPresenter.refreshPnl() }
        pnl_chart.onItemSelectListener = PnLChartListener(this)
        adapter.listener = CurrencySelectListener(this)
        currency_rc.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        // No item animator, so the notifyDataSetChanged in showCurrency redraws the selection
        // without animating.
        currency_rc.itemAnimator = null
        currency_rc.adapter = adapter
        btn_sharing.setOnClickListener {
            // The bitmap is captured at click time, so it reflects the chart and labels currently
            // shown.
            mPresenter.pnlSaveFile(AppUtils.loadBitmapFromView(pnl_share_content_view),pnl_chart.totalPnl,pnl_chart.interval)
        }
        // Called last, after every listener and the adapter are in place, so presenter callbacks
        // find them ready.
        mPresenter.setupData()
    }

    override fun hideContent() {
        showLoadingIndicator()
        this.tv_not_enough_data.text = getString(R.string.home_pnl_label_chart_not_enough_data)
        this.tv_not_enough_data.visibility = View.VISIBLE
    }


    override fun showList(currencyList: ArrayList<String>) {
        this.loading_list.visibility = View.GONE
        adapter.replaceItems(currencyList)
    }

    override fun showLoading() {
        // During pull-to-refresh the swipe spinner already shows progress, so the full loading
        // view and hidden values are skipped.
        this.loading_view.visibility = if (this.refresh_layout.isRefreshing) View.GONE else View.VISIBLE
        if (this.loading_view.visibility == View.VISIBLE) showLoadingIndicator()
    }

    internal fun refreshPnlValues() {
        showTotalPnl(pnl_chart.totalPnl)
        showPnlChange(pnl_chart.totalPnlChange)
    }

    override fun showError(equityResponse: EquityResponse) {
        this.btn_sharing.visibility = View.VISIBLE
        this.pnl_chart.visibility = View.VISIBLE
        this.tv_not_enough_data.visibility = View.GONE
            // A missing display style falls back to the "max" price format.
            pnl_chart.pnlFormat = equityResponse.chartDisplayStyle?.priceStyle ?: "max"
            pnl_chart.unitPrefix = equityResponse.symbol
            pnl_chart.yMaxPrecision = equityResponse.displayPrecision
            // In flex mode the data is pushed first so minValue and gridStep reflect it; the five
            // grid values min + i*step, e.g. min 0 and step 0.25 giving 0 to 1.0, set the y-axis
            // decimal places.
            if (pnl_chart.pnlFormat == "flex"){
                // data must be non-null here and below, or the !! throws NullPointerException.
                pnl_chart.updateChartData(equityResponse.data!!)
                // The initial values are overwritten by the loop that follows.
                val values = DoubleArray(5) {i-> i.toDouble()}
                for (i in 0 .. 4) {
                    values[i] = pnl_chart.minValue + (i.toDouble() * pnl_chart.gridStep )
                }
                pnl_chart.yFlexPrecision = AppUtils.getMaxDecimalPlaces(values,equityResponse.displayPrecision)
            } else {
                pnl_chart.yFlexPrecision = equityResponse.displayPrecision
            }
            pnl_chart.updateChartData(equityResponse.data!!)
            // Reads the totals back from the chart after the update, so the labels match the new
            // data.
            refreshPnlValues()
    }

    internal fun showPnlChange(totalPnlChange: String) {
        // Sign is found by substring: "-12.5%" takes the decrease color, "+3%" the increase color;
        // without a context the color is 0, which is fully transparent.
        val color:Int = context?.let {
            when {
                totalPnlChange.contains("-") -> AppUtils.getThemeColor(it, R.attr.chart_value_decrease)
                totalPnlChange.contains("+") -> AppUtils.getThemeColor(it, R.attr.chart_value_increase)
                else -> AppUtils.getThemeColor(it, R.attr.text_primary)
            }
        }?: 0
        this.pnl_change_value.setTextColor(color)
        this.pnl_change_value.text = totalPnlChange
        this.pnl_change_value.visibility = View.VISIBLE
    }

    internal fun showTotalPnl(totalPnl: String) {
        this.pnl_value.text = totalPnl
        this.pnl_value.visibility = View.VISIBLE
    }
}
