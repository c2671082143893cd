/*
 * Shows an equity card with a total-equity amount, its change as a value and a signed percentage,
 * and a line chart of total equity over time. onCreate builds an EquityCardPresenter over an
 * EquityChartInteractor and EquityChartDataSource. The fragment is the presenter's PnlView from
 * attachView in onCreateView until detachView in onDestroyView. Its fullRefresh flag is false for
 * the load started in onStart and true for loads started through loadData. A tap on the container
 * goes to EquityCardOpenListener.
 */
package mobi.gartator.ui.home.balanceprofile.equity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.gartator.liquid.R
import java.util.Objects
import mobi.gartator.ui.base.BaseRefreshFragment
import mobi.gartator.widgets.chart.linechart.SimpleLineChart
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView
import unnamed.AppUtils
import unnamed.EquityResponse
import unnamed.DaggerFragmentComponent
import unnamed.EquityCardOpenListener
import unnamed.EquityCardPresenter
import unnamed.EquityChartDataSource
import unnamed.EquityChartInteractor
import unnamed.Factory
import unnamed.PnlView

class EquityCardFragment : BaseRefreshFragment(), PnlView {

    /**
     * Set only in onCreate. Reading it any earlier throws UninitializedPropertyAccessException, so
     * every lifecycle method below depends on onCreate having run first.
     */
    lateinit var mPresenter: EquityCardPresenter

    /**
     * The theme colours are resolved on first use rather than at construction, because
     * requireContext throws until the fragment is attached. Here that first use is showPnlSummary.
     */
    private val textPrimaryColor by lazy {
        AppUtils.getThemeColor(requireContext(), R.attr.text_primary)
    }
    private val increaseColor by lazy {
        AppUtils.getThemeColor(requireContext(), R.attr.chart_value_increase)
    }
    private val decreaseColor by lazy {
        AppUtils.getThemeColor(requireContext(), R.attr.chart_value_decrease)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the presenter and its dependencies from the fragment's component
        val fragmentComponent = component as DaggerFragmentComponent
        // Each requireNonNull throws NullPointerException with this message when the component
        // returns null, so onCreate stops before any presenter exists.
        val apiService = Objects.requireNonNull(
            fragmentComponent.appComponent.apiService(),
            "Cannot return null from a non-@Nullable component method"
        )
        val userRepository = Objects.requireNonNull(
            fragmentComponent.appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"
        )
        val appSettings = Objects.requireNonNull(
            fragmentComponent.appComponent.appSettings(),
            "Cannot return null from a non-@Nullable component method"
        )
        val interactor = EquityChartInteractor(EquityChartDataSource(apiService, userRepository, appSettings))
        val presenter = EquityCardPresenter(interactor, fragmentComponent.contextProvider.get())
        presenter.environment = Objects.requireNonNull(
            fragmentComponent.appComponent.presenterEnvironment(),
            "Cannot return null from a non-@Nullable component method"
        )
        mPresenter = presenter
    }

    override fun showPnlSummary(
        equityChangeValue: Double,
        equityChangePercent: Double,
        symbol: String,
        precision: Int,
        displayStyle: String
    ) {
        // With the " (%s%%)" pattern the percentage appears as a space, then the number and a
        // percent sign inside brackets. The value view also receives whether the percent is
        // exactly 0.0, along with the primary colour.
        AppUtils.setSignedText(
            requireView().findViewById<TextView>(R.id.equity_change_percent),
            " (%s%%)",
            equityChangePercent,
            increaseColor,
            decreaseColor
        )
        AppUtils.setPrecisionText(
            requireView().findViewById<FormattedPrecisionTextView>(R.id.equity_change_value),
            equityChangeValue,
            equityChangePercent == 0.0,
            symbol,
            precision,
            displayStyle,
            increaseColor,
            decreaseColor,
            textPrimaryColor
        )
    }

    override fun showEquitySummary(
        totalEquity: Double,
        symbol: String,
        precision: Int,
        displayStyle: String
    ) {
        requireView().findViewById<FormattedPrecisionTextView>(R.id.total_equity_value).apply {
            AppUtils.setPrecisionTextSimple(
                this,
                totalEquity,
                symbol,
                precision,
                displayStyle
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is attached before the layout is inflated. Callbacks that call requireView
        // therefore only succeed once onCreateView has returned.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_equity_chart_card, container, false)
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        mPresenter.fullRefresh = false
        mPresenter.interactor.loadChartInterval()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.container_view).setOnClickListener(
            EquityCardOpenListener(this@EquityCardFragment)
        )
    }

    override fun loadData() {
        mPresenter.fullRefresh = true
        // An intervalSeconds of 0 means no chart interval is known yet, so the interval is
        // requested first. For example, 0 leads to loadChartInterval, while 3600 leads straight to
        // fetchEquity.
        if (mPresenter.intervalSeconds == 0) mPresenter.interactor.loadChartInterval()
        else mPresenter.fetchEquity()
    }

    override fun hideLoading() {
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.GONE
        notifyRefresh()
    }

    override fun showLoading() {
        // INVISIBLE keeps the equity views' layout space while the loading layout shows. showRetry
        // uses GONE instead and leaves loading_layout unchanged.
        requireView().findViewById<Group>(R.id.equity_group).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.empty_group).visibility = View.GONE
    }

    override fun showRetry() {
        requireView().findViewById<Group>(R.id.equity_group).visibility = View.GONE
        requireView().findViewById<Group>(R.id.empty_group).visibility = View.VISIBLE
    }

    override fun showMessage(equityResponse: EquityResponse) {
        requireView().findViewById<Group>(R.id.equity_group).visibility = View.VISIBLE
        // A null data list leaves the chart as it was, although the equity group is still made
        // visible. Otherwise the points become two parallel lists in the same order. For example,
        // (1000, 5.0) and (2000, 7.5) give x [1000, 2000] and y [5.0, 7.5].
        equityResponse.data?.let {
            val arrX = arrayListOf<Long>()
            val arrY = arrayListOf<Double>()
            it.forEach { qr ->
                arrX.add(qr.timestamp)
                arrY.add(qr.totalEquity)
            }
            requireView().findViewById<SimpleLineChart>(R.id.equity_chart).setData(arrX, arrY)
        }
    }

    /**
     * The companion object is the Factory, so EquityCardFragment.newInstance() creates a new
     * fragment with no arguments.
     */
    companion object : Factory<EquityCardFragment> {
        override fun newInstance() = EquityCardFragment()
    }
}
