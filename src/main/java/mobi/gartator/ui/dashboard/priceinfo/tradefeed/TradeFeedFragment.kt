/*
 * Shows the live list of trade executions for the selected market and acts as the TradesView its
 * presenter drives. onCreate builds the presenter chain by hand from the component's services,
 * passing ServiceInteractor into ExecutionsCachePresenter and that into TradeFeedPresenter, then
 * attaches this view. onStart sets the market and loads currency rates. The presenter then calls
 * back: showPositions replaces the list, showItems prepends new executions after trimming the
 * tail, and scrollToRange sets number precision. onDestroyView saves the cached executions before
 * detaching.
 */
package mobi.gartator.ui.dashboard.priceinfo.tradefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.fragment_trade_feed.*

import mobi.gartator.ui.dashboard.DashboardBaseFragment

import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.ExecutionsCachePresenter
import unnamed.ServiceInteractor
import unnamed.TradeExecution
import unnamed.TradeFeedAdapter
import unnamed.TradeFeedPresenter
import unnamed.TradesView
import androidx.recyclerview.widget.DefaultItemAnimator

class TradeFeedFragment : DashboardBaseFragment(), TradesView  {

    lateinit var mPresenter: TradeFeedPresenter
    /**
     * Built on first use, which is in onViewCreated, and needs an attached context at that point;
     * because it is held by the fragment, it and its executions persist across a recreated view.
     */
    private val tradeFeedAdapter: TradeFeedAdapter by lazy {
        TradeFeedAdapter(context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = component as DaggerFragmentComponent

        val context = component.contextProvider.get()
        val apiService = component.appComponent.apiService2
        val localService = component.appComponent.localService
        val remoteConfigManager = component.appComponent.remoteConfigManager
        val realtimeSocketManager = component.appComponent.realtimeSocketManager
        val serviceInteractor = ServiceInteractor(apiService, localService,
                remoteConfigManager, realtimeSocketManager)
        val presenter =
                TradeFeedPresenter(
                        context,
                        ExecutionsCachePresenter(
                                serviceInteractor))
        this.mPresenter = presenter
        // The session monitor the component's presenters get, handed on before attachView needs it.
        presenter.sessionMonitor = component.appComponent.appConfig
        presenter.attachView(this@TradeFeedFragment)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trade_feed, container, false)
    }

    /**
     * Saves the cached executions (which also leaves the executions channel) while the presenter
     * is still attached, then detaches it.
     */
    override fun onDestroyView() {
        val cachePresenter: ExecutionsCachePresenter = mPresenter.interactor
        cachePresenter.saveExecutions()
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set on every start and before loadCurrencyRates, so the load works with the current
        // selectedMarket.
        mPresenter.market = selectedMarket
        mPresenter.loadCurrencyRates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trade_feed_rc.adapter = tradeFeedAdapter
        trade_feed_rc.isNestedScrollingEnabled = false
        trade_feed_rc.animation = null
        trade_feed_rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false)
        val simpleItemAnimator =
                DefaultItemAnimator()
        // A zero change duration removes the default cross-fade on changed rows, so frequent
        // updates do not flicker.
        simpleItemAnimator.changeDuration = 0L
        trade_feed_rc.itemAnimator = simpleItemAnimator
    }

    override fun loadData() {
        mPresenter.loadCurrencyRates()
    }

    override fun showPositions(
            items: List<TradeExecution>,
            tradeFeedItemNumber: Int
    ) {
        with(tradeFeedAdapter) {
            // This cap is what showItems later trims the list down to.
            maxItems = tradeFeedItemNumber
            executions.clear()
            executions.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun showItems(items: List<TradeExecution>) {
        with(tradeFeedAdapter) {
            // Trims from the end before inserting, down to maxItems + 1 rows: with maxItems 20 and
            // 25 rows, five are removed to leave 21. The insert then adds on top of that, so 21
            // rows plus 3 new ones gives 24 until the next call trims again.
            while (executions.size > maxItems + 1) {
                val lastPosition = executions.size - 1
                // Removing the current last index each pass keeps every notifyItemRemoved position
                // valid for the adapter.
                executions.removeAt(lastPosition)
                notifyItemRemoved(lastPosition)
            }
            // Newest executions go to the top, and the list then scrolls to position 0 so they are
            // visible.
            executions.addAll(0, items)
            notifyItemRangeInserted(0, items.size)
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun scrollToRange(pricePrecision: Int, amountPrecision: Int) {
        with(tradeFeedAdapter) {
            // Only the stored precision changes and no notify is sent, so rows already on screen
            // keep their old formatting until they are rebound.
            this.pricePrecision = pricePrecision
            this.amountPrecision = amountPrecision
        }
    }

    override fun showLoading() {
        loading_layout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading_layout.visibility = View.GONE
    }

    override fun showError(errorMessage: String) {
        AppUtils.showWarningOrPermissionDialog(activity, errorMessage)
    }

}
