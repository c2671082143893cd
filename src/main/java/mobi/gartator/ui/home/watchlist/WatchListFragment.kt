/*
 * Fragment that shows the user's watch list and acts as the WatchListView for a TickerPresenter.
 * The presenter is fetched in onCreate, attached as the view in onCreateView and detached in
 * onDestroyView, so presenter callbacks reach this fragment only between those two calls.
 * onViewCreated builds the adapter and picks the presenter's loader from the resolved market type,
 * and onStart or loadData asks the presenter to update. The presenter then drives the screen
 * through the view methods, which switch the loading, empty and list states. A favorite click
 * removes the row locally and either shows the empty state or subscribes to tickers for the
 * remaining rows.
 */
package mobi.gartator.ui.home.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.gartator.liquid.R
import io.reactivex.internal.functions.Functions
import mobi.gartator.ui.base.BaseRefreshFragment
import mobi.gartator.ui.market.markettype.MarketTypeDialog
import mobi.gartator.widgets.MarketTypeToggle
import mobi.gartator.widgets.GartatorButton
import io.reactivex.schedulers.Schedulers
import unnamed.Currency
import unnamed.Product
import unnamed.FavoriteActionConsumer
import unnamed.SessionManager
import unnamed.MarketTypeUtils
import unnamed.IntentNavigator
import unnamed.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.WatchListAdapter
import unnamed.ItemRemovalPresenter
import unnamed.WatchListInteractorDefault
import unnamed.WatchListInteractorMarketType
import unnamed.TickerPresenter
import unnamed.WatchListRepository
import unnamed.WatchListView

class WatchListFragment : BaseRefreshFragment(), WatchListView {
    @BindView(R.id.market_type_toggle)
    lateinit var marketTypeToggleTv: MarketTypeToggle

    @BindView(R.id.empty_view)
    lateinit var emptyView: ViewGroup

    @BindView(R.id.cta_button)
    lateinit var ctaBtn: GartatorButton

    @BindView(R.id.favorite_recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.loading_progress)
    lateinit var loadingPb: View

    lateinit var adapter: WatchListAdapter

    lateinit var presenter: TickerPresenter

    /**
     * Receives adapter callbacks and routes them through the presenter, so it relies on the
     * presenter having an attached view.
     */
    val listener = object : WatchListAdapter.WatchListAdapterListener {
        override fun onItemClick(ns: Product) {
            (presenter.view as WatchListView).openMarketDashboard(ns, presenter.marketType)
        }

        // Removes the pair from presenter.items at once, without waiting for the favorites
        // request, which runs on the io scheduler and delivers to FavoriteActionConsumer on the
        // main thread.
        override fun onFavoriteClick(currencyPair: Product, isFavorite: Boolean) {
            val interactor = presenter.interactor as ItemRemovalPresenter
            val currencyPairCode = currencyPair.currencyPairCode
            val disposable = (interactor.repository as WatchListRepository).getFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FavoriteActionConsumer(interactor, currencyPairCode), { it.printStackTrace() }, Functions.EMPTY_ACTION)
            // The subscription is kept in the interactor's disposables, not the fragment's, so its
            // lifetime follows the interactor.
            interactor.disposables.add(disposable)
            if (presenter.items.isNotEmpty()) {
                presenter.items.remove(currencyPair)
            }
            // After the removal, an empty list shows the empty state and stops all ticker
            // subscriptions. Otherwise the list is redrawn and tickers are resubscribed for the
            // rest: with 3 rows, one click leaves 2, and showItems then subscribeTickers run on
            // those 2.
            if (presenter.items.isEmpty()) {
                presenter.onEmptyList()
                presenter.unsubscribeAll()
            } else {
                (presenter.view as WatchListView).showItems(presenter.items)
                presenter.subscribeTickers()
            }
        }
    }

    @JvmField
    var marketTypeDialog: MarketTypeDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onCreateView attaches this fragment; loadData checks
        // isInitialized because it may run before this line.
        presenter = component.watchListPresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_home_watchlist, container, false)
    }

    override fun onDestroyView() {
        // Subscriptions are cancelled before detaching, so no ticker update is pushed to a view
        // that is gone.
        presenter.unsubscribeAll()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so returning to the screen reloads the list.
        presenter.updateView(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = WatchListAdapter(context)
        adapter.listener = listener
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.itemAnimator as SimpleItemAnimator).apply {
            // With change animations off, frequent updateItem calls rebind rows in place instead
            // of cross-fading them.
            supportsChangeAnimations = false
        }
        recyclerView.adapter = adapter
        val featureFlags = SessionManager.getInstance(context)
        // The stored market type is read from the repository preferences and then resolved against
        // the SessionManager flags; only the resolved value picks the loader below.
        presenter.marketType = ((presenter.interactor as ItemRemovalPresenter).repository as WatchListRepository).preferences.loadMarketType()
        presenter.marketType = MarketTypeUtils.resolveMarketType(presenter.marketType, featureFlags)
        val marketType = presenter.marketType
        val interactor = presenter.interactor as ItemRemovalPresenter
        // A resolved market type of -1 means no specific market type is selected
        presenter.loader = if (marketType != -1) {
            WatchListInteractorMarketType(interactor, presenter)
        } else {
            WatchListInteractorDefault(interactor, presenter)
        }
        (presenter.view as WatchListView).setMarketType(presenter.marketType)
    }

    override fun loadData() {
        if (this::presenter.isInitialized) {
            presenter.updateView(true)
        }
    }

    /**
     * The list is made visible even when items is null or empty; the codes of all shown items are
     * given to the adapter as favoriteCodes before replaceItems, so every listed row is treated as
     * a favorite.
     */
    override fun showItems(items: List<Product>?) {
        recyclerView.visibility = View.VISIBLE
        val favoriteCodes = ArrayList<String>()
        if (items != null && items.isNotEmpty()) {
            for (item in items) {
                favoriteCodes.add(item.currencyPairCode)
            }
        }
        adapter.favoriteCodes = favoriteCodes
        adapter.replaceItems(items)
    }

    override fun openMarketDashboard(currencyPairItem: Product, marketType: Int) {
        IntentNavigator.openDashboardForMarket(requireActivity(), currencyPairItem, marketType)
    }

    override fun hideLoading() {
        loadingPb.visibility = View.GONE
    }

    override fun showLoading() {
        loadingPb.visibility = View.VISIBLE
    }

    /**
     * The CTA button is always shown opposite to the empty view, as showEmptyView does the
     * reverse.
     */
    override fun hideEmptyView() {
        emptyView.visibility = View.GONE
        ctaBtn.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
        ctaBtn.visibility = View.GONE
    }

    override fun hideRecyclerView() {
        recyclerView.visibility = View.GONE
    }

    override fun setCurrencies(displayCurrency: Currency?, homeCurrency: Currency?) {
        adapter.displayCurrency = displayCurrency
        adapter.homeCurrency = homeCurrency
    }

    override fun updateItem(ns: Product?) {
        adapter.updateItem(ns)
    }

    override fun setMarketType(marketType: Int) {
        marketTypeToggleTv.setMarketType(marketType)
    }

    override fun showWarning(errorCode: String?) {
        AppUtils.showWarningOrPermissionDialog(context, errorCode)
    }

    override fun refresh() {
        notifyRefresh()
    }

}
