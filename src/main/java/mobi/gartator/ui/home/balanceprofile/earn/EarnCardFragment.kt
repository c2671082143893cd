/*
 * Shows a card summarising earnings, in one of four states: a spinner, an empty state, a
 * no-subscription description that includes a percentage, or the lifetime reward in the home
 * currency with an aggregate figure below it. onCreate builds QuoteViewModel, then
 * EarnCardInteractor, then EarnCardPresenter from the Dagger component, and onCreateView attaches
 * this fragment to the presenter as its view. onStart asks the presenter for the home currency.
 * loadData fetches earn assets once both the home and BTC currencies are known. The presenter's
 * refreshRunnable and isLoading carry a scheduled refresh across pause and resume.
 */
package mobi.gartator.ui.home.balanceprofile.earn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.fragment_earn_card.*
import mobi.gartator.ui.base.BaseRefreshFragment
import unnamed.DaggerFragmentComponent
import unnamed.Currency
import unnamed.EarnCardPresenter
import unnamed.Factory
import unnamed.IEarnCardView
import unnamed.QuoteViewModel
import unnamed.SignificantFigureConfig
import unnamed.formatWithSettings

class EarnCardFragment : BaseRefreshFragment(), IEarnCardView {

    /**
     * Lets callers create the fragment through newInstance, with no arguments.
     */
    companion object : Factory<EarnCardFragment> {
        override fun newInstance() = EarnCardFragment()
    }

    /**
     * Set in onCreate; every later lifecycle method reads it, so nothing may use it before
     * onCreate has run.
     */
    lateinit var mPresenter: EarnCardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment's component must be a DaggerFragmentComponent, or this cast throws
        // ClassCastException.
        val component = component as DaggerFragmentComponent
        val parentComponent = component.appComponent
        val dataManager = QuoteViewModel(parentComponent.apiService(),
                                         parentComponent.localService(),
                                         parentComponent.remoteConfigManager(),
                                         component.exchangeRateServiceProvider.get())
        val interactor = EarnCardInteractor(dataManager)

        // config is set inside apply, so it is in place before any later lifecycle call uses the
        // presenter.
        mPresenter = EarnCardPresenter(interactor, component.contextProvider.get()).apply {
            config = parentComponent.providesAppConfig()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching before inflation gives the presenter its view before onViewCreated and onStart
        // run; onDestroyView detaches it again.
        mPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_earn_card, container, false)
    }

    override fun onDestroyView() {
        // Hands off the rate stream and cancels the pending refresh while the view is still
        // attached, and only then detaches it.
        mPresenter.interactor.disposeRateSubscription()
        mPresenter.cancelRefresh()
        mPresenter.detachView()

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // A non-null refreshRunnable means a refresh is scheduled; isLoading records this so that
        // onResume can schedule it again after cancelRefresh drops it.
        if (mPresenter.refreshRunnable != null) mPresenter.isLoading = true
        mPresenter.cancelRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Reschedules only when onPause cancelled a pending refresh; clearing isLoading first
        // means a second resume does nothing.
        if (mPresenter.isLoading) {
            mPresenter.isLoading = false
            mPresenter.view.hideLoading()
            mPresenter.scheduleRefresh()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the fragment loads the home currency again.
        mPresenter.loadHomeCurrency()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole card and the button both lead to the same handler.
        container_view.setOnClickListener {
            onNavigateToEarnAssetsListTab()
        }

        btn_start_earning.setOnClickListener {
            onNavigateToEarnAssetsListTab()
        }
    }

    override fun loadData() {
        // Drops any scheduled refresh so that it cannot run on top of this load.
        mPresenter.cancelRefresh()
        // If either currency is still null, the currencies are loaded first; for example, a known
        // home currency with a null BTC currency takes this branch. The else branch runs only when
        // both are non-null, which the !! below relies on.
        if (arrayOf(mPresenter.homeCurrency, mPresenter.btcCurrency).contains(null)) {
            mPresenter.loadHomeCurrency()
        } else {
            mPresenter.view.showLoading()
            mPresenter.interactor.fetchEarnAssets(
                mPresenter.homeCurrency!!, mPresenter.btcCurrency!!
            )
        }
    }

    /**
     * Hides every content group so that only the spinner shows; hideLoading does not bring any of
     * them back, which is left to showEmptyState, showExchangeRate or showError.
     */
    override fun showLoading() {
        earn_group.visibility = View.GONE
        loading_layout.visibility = View.VISIBLE
        empty_group.visibility = View.GONE
        no_subscribe_group.visibility = View.GONE
    }

    override fun hideLoading() {
        loading_layout.visibility = View.GONE
        notifyRefresh()
    }

    override fun showEmptyState() {
        // Makes the whole card respond to taps, like the button.
        container_view.isClickable = true
        empty_group.visibility = View.VISIBLE
    }

    override fun showExchangeRate(
        lifetimeReward: Double,
        homeCurrency: Currency,
        aggregateLifetimeReward: Double,
        btcCurrency: Currency,
        roundingConfig: SignificantFigureConfig
    ) {
        container_view.isClickable = true
        earn_group.visibility = View.VISIBLE
        // Both amounts are rounded with the same SignificantFigureConfig; only the total gets the
        // home currency symbol.
        val homePrices = formatWithSettings(lifetimeReward, roundingConfig)
        tv_total_earn.text = getString(
            R.string.earn_assets_label_balance_format, homeCurrency.symbol, homePrices
        )
        val subHomePrices = formatWithSettings(aggregateLifetimeReward, roundingConfig)
        tv_earn_equivalent.text = String.format(
            getString(R.string.wallet_main_label_aggregate_balance), subHomePrices
        )
    }

    override fun onNavigateToEarnAssetsListTab() {
        // TODO: Navigate to Earn Assets List
    }

    /**
     * Shows the no-subscription group, with percent inserted into its description text.
     */
    override fun showError(percent: String) {
        no_subscribe_group.visibility = View.VISIBLE
        tv_no_subscribe_desc.text = String.format(
            getString(R.string.earn_description_earn), percent
        )
    }


    /**
     * Changes only the total's colour; the equivalent line keeps its own colour.
     */
    override fun showDecimals(color: Int) {
        tv_total_earn.setTextColor(color)
    }

}
