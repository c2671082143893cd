/*
 * Shows a profit-and-loss card with a PnL amount, its change coloured by sign, and a line chart of
 * total equity minus total funding over time. onCreate builds an EquityPnlPresenter over a
 * PnlChartInteractor and PnlChartDataSource. The fragment is the presenter's StatusView from
 * attachView in onCreateView until detachView in onDestroyView. Each start reloads the chart
 * interval, and loadData fetches for the presenter's selected currency when one is set. The
 * StatusView members at the end forward to the fragment's own show and hide methods.
 */
package mobi.gartator.ui.home.balanceprofile.pnl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.gartator.liquid.R
import java.util.Objects
import kotlin.math.abs
import mobi.gartator.ui.base.BaseRefreshFragment
import mobi.gartator.widgets.chart.linechart.SimpleLineChart
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView
import unnamed.AppUtils
import unnamed.EquityResponse
import unnamed.DaggerFragmentComponent
import unnamed.EquityPnlPresenter
import unnamed.Factory
import unnamed.FormatUtils
import unnamed.IndicatorViewModel
import unnamed.PnLCardClickListener
import unnamed.PnlChartDataSource
import unnamed.PnlChartInteractor
import unnamed.StatusView

class PnLCardFragment : BaseRefreshFragment(), StatusView {

    /**
     * Set only in onCreate. Any lifecycle method that runs before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: EquityPnlPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the presenter and its dependencies from the fragment's component
        val fragmentComponent = component as DaggerFragmentComponent
        // Each requireNonNull throws NullPointerException with this message when the component
        // returns null, so onCreate stops before the presenter is built.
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
        val interactor = PnlChartInteractor(PnlChartDataSource(apiService, userRepository, appSettings))
        val presenter = EquityPnlPresenter(interactor, fragmentComponent.contextProvider.get())
        presenter.environment = Objects.requireNonNull(
            fragmentComponent.appComponent.presenterEnvironment(),
            "Cannot return null from a non-@Nullable component method"
        )
        mPresenter = presenter
    }

    override fun showConversion(pnlValue: Double, symbol: String, displayStyle: String, precision: Int) {
        requireView().findViewById<FormattedPrecisionTextView>(R.id.pnl_value).apply {
            visibility = View.VISIBLE
            // Only the magnitude is passed to setFormattedValue, and the sign is carried by the
            // formatted string. For example, -12.5 is shown from 12.5 together with the signed
            // string built for -12.5.
            val signedString = FormatUtils.formatSignedValue(true, pnlValue, symbol, true)
            setFormattedValue(abs(pnlValue), signedString, displayStyle, precision)
        }
    }

    override fun showConversionError(pnlChangeValue: Double, symbol: String, displayStyle: String, precision: Int) {
        // The colour follows the sign: below zero uses chart_value_decrease, above zero uses
        // chart_value_increase, and exactly 0.0 uses text_primary. Without an attached context the
        // colour falls back to 0.
        val cTxt = context?.let {
            when {
                pnlChangeValue < 0 -> AppUtils.getThemeColor(it, R.attr.chart_value_decrease)
                pnlChangeValue > 0 -> AppUtils.getThemeColor(it, R.attr.chart_value_increase)
                else -> AppUtils.getThemeColor(it, R.attr.text_primary)
            }
        } ?: 0

        requireView().findViewById<FormattedPrecisionTextView>(R.id.pnl_change_value).apply {
            setTextColor(cTxt)
            // This is the same formatting as showConversion except that the last formatSignedValue
            // flag is false. This method does not change the view's visibility.
            val signedString = FormatUtils.formatSignedValue(true, pnlChangeValue, symbol, false)
            setFormattedValue(abs(pnlChangeValue), signedString, displayStyle, precision)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_pnl_chart_card, container, false)
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // There is no fullRefresh flag here, unlike EquityCardFragment, so every start requests
        // the chart interval.
        mPresenter.interactor.loadChartInterval()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.container_view).setOnClickListener(
            PnLCardClickListener(this@PnLCardFragment)
        )
    }

    override fun loadData() {
        // With a selected currency, the interactor fetches directly using a request built from
        // that currency plus true. With no selection, loadChart is called instead.
        val selected = mPresenter.currency
        if (selected != null) {
            mPresenter.interactor.fetchEquity(mPresenter.buildRequest(selected.currency), true)
        } else {
            mPresenter.interactor.loadChart()
        }
    }

    override fun hideLoading() {
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.GONE
        notifyRefresh()
    }

    override fun showContent() {
        // Removes the PnL views from the layout entirely and shows the empty group. The loading
        // layout is left unchanged.
        requireView().findViewById<Group>(R.id.pnl_group).visibility = View.GONE
        requireView().findViewById<Group>(R.id.empty_group).visibility = View.VISIBLE
    }

    override fun showLoading() {
        requireView().findViewById<Group>(R.id.empty_group).visibility = View.GONE
        // INVISIBLE, not GONE, keeps the PnL views' layout space while the loading layout is
        // visible.
        requireView().findViewById<Group>(R.id.pnl_group).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
    }

    override fun showError(equityResponse: EquityResponse) {
        requireView().findViewById<Group>(R.id.pnl_group).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.empty_group).visibility = View.GONE
        equityResponse.data?.let {
            val arrX = arrayListOf<Long>()
            val arrY = arrayListOf<Double>()
            it.forEach { qr ->
                arrX.add(qr.timestamp)
                // Each point plots equity net of funding. For example, totalEquity 150.0 and
                // totalFunding 100.0 are drawn at 50.0 against that timestamp. A null data list
                // leaves the chart unchanged, but the visibility changes above still apply.
                arrY.add(qr.totalEquity - qr.totalFunding)
            }
            requireView().findViewById<SimpleLineChart>(R.id.pnl_chart).setData(arrX, arrY)
        }
    }

    /** StatusView's other names: the indicator is the loading layout, the amounts the PnL value and change. */
    override fun setUpView() = showContent()
    /**
     * The indicator view model is ignored, and only the loading layout is shown.
     */
    override fun showIndicator(viewModel: IndicatorViewModel) = showLoading()
    override fun hideIndicator() = hideLoading()
    /**
     * Parameters map by position: currency becomes symbol, label becomes displayStyle, and
     * decimals becomes precision.
     */
    override fun showPrimaryAmount(amount: Double, currency: String, label: String, decimals: Int) = showConversion(amount, currency, label, decimals)
    override fun showSecondaryAmount(amount: Double, currency: String, label: String, decimals: Int) = showConversionError(amount, currency, label, decimals)

    /**
     * The companion object is the Factory, and newInstance() creates a new fragment with no
     * arguments.
     */
    companion object : Factory<PnLCardFragment> {
        override fun newInstance() = PnLCardFragment()
    }
}
