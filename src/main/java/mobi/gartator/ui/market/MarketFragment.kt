/*
 * Shows a list of markets (Product items) with currency filter tabs, a search box, pull to refresh
 * and a market type toggle, and serves as the MarketView of a MarketFilterPresenter taken from the
 * Dagger component in onCreate. onCreateView attaches this view, and onViewCreated wires the
 * listeners, chooses a market loader from the resolved market type and starts the market load
 * through the interactor. The presenter then calls back into the view methods to fill tabs and
 * adapter. onStart subscribes to updates, and onDestroyView undoes that, releases pair
 * subscriptions and disposables, and detaches the view. A picked market either goes back to a
 * calling activity as a result or opens the dashboard.
 */
package mobi.gartator.ui.market

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.google.android.material.tabs.TabLayout
import com.gartator.liquid.R

import io.reactivex.internal.functions.Functions

import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.market.markettype.MarketTypeDialog
import mobi.gartator.widgets.MarketTypeToggle
import mobi.gartator.widgets.viewGroup.GartatorSearchView

import unnamed.AppUtils
import unnamed.Currency
import unnamed.MarketDataManager
import unnamed.IntentNavigator
import unnamed.PairSelectAction
import unnamed.MarketAdapter
import unnamed.RemoveFavoriteAction
import unnamed.MarketView
import unnamed.SessionManager
import unnamed.MarketTypeResolver
import unnamed.MarketTabListener
import unnamed.Product
import unnamed.MarketSearchListener
import unnamed.MarketScrollListener
import unnamed.RxSchedulers
import unnamed.MarketInteractor
import unnamed.MarketFilterPresenter
import androidx.recyclerview.widget.SimpleItemAnimator
import unnamed.MarketRefreshListener
import unnamed.AddFavoriteAction
import unnamed.DaggerFragmentComponent
import unnamed.SingleTypeMarketLoader
import unnamed.AnyTypeMarketLoader
import io.reactivex.android.schedulers.AndroidSchedulers

class MarketFragment : BaseMainFragment(), MarketView {

    companion object {
        /**
         * Index into currencyTabs of the filter that showCurrencyTabs selects each time the tabs
         * are rebuilt.
         */
        val DEFAULT_INDEX = 0

        // Switches the presenter into search mode (every market is loaded to search in) and hides
        // the filter tabs
        @JvmStatic
        fun startSearchMode(fragment: MarketFragment) {
            val presenter = fragment.presenter
            presenter.searching = true
            presenter.loadCurrencies()
            // These lateinit views are read without an isInitialized check, so this must run only
            // after the views are bound.
            fragment.currenciesTabLayout.visibility = View.GONE
            fragment.swipeRefreshLayout.isEnabled = false
        }
    }

    /**
     * Leaves search mode: the filter tabs and pull to refresh come back and the current filter's
     * markets are loaded again.
     */
    fun endSearchMode() {
        presenter.searching = false
        presenter.query = ""
        // Focus leaves the box too while its view is taken down, the bound views already let go.
        if (!::currenciesTabLayout.isInitialized) return
        currenciesTabLayout.visibility = View.VISIBLE
        swipeRefreshLayout.isEnabled = true
        presenter.marketLoader.handleResult(presenter.currentCurrency)
    }

    /**
     * ButterKnife fills these lateinit views; reading one before binding throws, which is why
     * endSearchMode checks isInitialized first.
     */
    @BindView(R.id.currencies_tab_layout)
    lateinit var currenciesTabLayout: TabLayout

    @BindView(R.id.empty_market)
    lateinit var emptyMarketTv: TextView

    @BindView(R.id.recycler_view)
    lateinit var marketListRv: RecyclerView

    @BindView(R.id.market_type_toggle)
    lateinit var marketTypeToggleTv: MarketTypeToggle

    @BindView(R.id.search_currencies)
    lateinit var searchView: GartatorSearchView

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Set in onCreate, while adapter is set only in onViewCreated, so the view methods that use
     * adapter need the view created.
     */
    lateinit var presenter: MarketFilterPresenter
    lateinit var adapter: MarketAdapter

    /**
     * When set, it is cast to MarketActivityCallback in notifyPairSelected and returnMarket, so
     * any non-null value must be of that type.
     */
    @JvmField var pickListener: MarketPickListener? = null
    /**
     * Copy of the labels from the last showCurrencyTabs call, in tab order.
     */
    var currencyTabs: MutableList<String> = ArrayList()
    var marketTypeDialog: MarketTypeDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base component must be a DaggerFragmentComponent or this cast throws.
        val component = component as DaggerFragmentComponent
        presenter = component.marketFilterPresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached here so that presenter.view is set before onViewCreated casts it; detachView in
        // onDestroyView pairs with it.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_market, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currenciesTabLayout.addOnTabSelectedListener(MarketTabListener(this))

        // A new adapter is made for each created view and given adapterListener for clicks.
        adapter = MarketAdapter(context)
        adapter.listener = adapterListener

        // Change animations are turned off so that updateMarketItem redraws rows in place.
        val animator = marketListRv.itemAnimator
        (animator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        marketListRv.layoutManager = LinearLayoutManager(context)
        marketListRv.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(MarketRefreshListener(this))

        searchView.setOnSearchViewListener(MarketSearchListener(this))
        marketListRv.addOnScrollListener(MarketScrollListener(this))

        val presenter = this.presenter
        // -1 marks "no type given", both for missing arguments and for a missing key.
        var marketType = arguments?.getInt("market_type_key", -1) ?: -1
        val sessionManager = SessionManager.getInstance(context)
        // Without a type in the arguments the saved one is used
        if (marketType == -1) {
            marketType = (presenter.interactor as MarketInteractor).dataManager.loadMarketType()
        }
        presenter.marketType = marketType
        val resolvedType = MarketTypeResolver.resolve(marketType, sessionManager)
        presenter.marketType = resolvedType
        val interactor = presenter.interactor as MarketInteractor
        // The resolver's result picks the loader: -1 gives AnyTypeMarketLoader, any other value
        // SingleTypeMarketLoader.
        presenter.marketLoader = if (resolvedType != -1) {
            SingleTypeMarketLoader(interactor, presenter)
        } else {
            AnyTypeMarketLoader(interactor, presenter)
        }
        (presenter.view as MarketView).setMarketType(presenter.marketType)
        (presenter.view as MarketView).showRefreshing()
        (presenter.interactor as MarketInteractor).loadMarkets()
    }

    /**
     * Before the market type picker opens: the keyboard goes away and a picker still open is
     * closed.
     */
    fun prepareMarketSwitch() {
        hideKeyboard2()
        marketTypeDialog?.run {
            // Only a dialog currently added is dismissed, so a picker that was never shown or
            // already closed is left alone.
            if (isAdded) dismiss()
        }
    }

    override fun onStart() {
        // Undone by unsubscribeUpdates in onDestroyView.
        super.onStart()
        (presenter.interactor as MarketInteractor).subscribeUpdates()
    }

    override fun onDestroyView() {
        // Order matters: updates are stopped, each pair subscription is handed to the data manager
        // under the interactor's toString() key, both collections are emptied, disposables are
        // cleared, and the view is detached before super tears it down.
        val presenter = this.presenter
        (presenter.interactor as MarketInteractor).unsubscribeUpdates()
        val interactor = presenter.interactor as MarketInteractor
        // Hand the per-pair subscriptions back to the model before forgetting them
        if (!interactor.pairCodes.isEmpty()) {
            for (pairCode in interactor.pairCodes) {
                // Null codes and codes with no stored subscription are skipped without release.
                if (pairCode != null) {
                    val subscription = interactor.pairSubscriptions[pairCode]
                    if (subscription != null) {
                        (interactor.dataManager as MarketDataManager).releasePairSubscription(interactor.toString(), pairCode, subscription)
                    }
                }
            }
            // Clearing happens only when there were codes; an empty list needs nothing released.
            interactor.pairCodes.clear()
            interactor.pairSubscriptions.clear()
        }
        (presenter.interactor as MarketInteractor).clearDisposables()
        this.presenter.detachView()
        super.onDestroyView()
    }

    override fun showCurrencyTabs(currencies: List<String>) {
        currencyTabs.clear()
        currencyTabs.addAll(currencies)
        currenciesTabLayout.removeAllTabs()
        for (currency in currencyTabs) {
            val tab = currenciesTabLayout.newTab()
            // Labels are checked in order: the favorites label (any case) gets the favorite icon,
            // a label equal to the last entry gets the all icon, others get a text tab; e.g.
            // favorites, USD, BTC, all gives a favorite icon, two text tabs and an all icon.
            if (currency.equals(getString(R.string.market_filter_currency_favorites), ignoreCase = true)) {
                currenciesTabLayout.addTab(tab
                        .setIcon(R.drawable.market_favorite_tab_item_bg))
            } else if (currency == currencyTabs[currencyTabs.size - 1]) {
                currenciesTabLayout.addTab(tab.setIcon(R.drawable.market_all_tab_item_bg))
            } else {
                tab.setCustomView(R.layout.currency_tab_item)
                val tabView = tab.customView
                // A tab whose custom view is null is still added, just without text.
                if (tabView != null) {
                    val textView = tabView.findViewById<View>(R.id.currency_tv) as TextView
                    textView.text = currency
                }
                currenciesTabLayout.addTab(tab)
            }
        }

        // The filter goes back to the first label on every rebuild, so the list passed in must not
        // be empty or this index throws.
        presenter.currentFilter = currencyTabs[DEFAULT_INDEX]
        presenter.marketLoader.onStart()
    }

    override fun setMarketType(marketType: Int) {
        marketTypeToggleTv.setMarketType(marketType)
    }

    override fun showFilteredMarkets(markets: List<Product>) {
        marketListRv.visibility = View.VISIBLE
        emptyMarketTv.visibility = View.GONE
        // The list is shown as filtered, then a query still typed in the box is applied again to
        // the new items.
        adapter.searchMode = false
        adapter.replaceItems(markets)

        val query = searchView.query.toString()
        if (!TextUtils.isEmpty(query)) {
            presenter.search(query)
        }
    }

    override fun showAllMarkets(markets: List<Product>) {
        marketListRv.visibility = View.VISIBLE
        emptyMarketTv.visibility = View.GONE
        // Search mode: the adapter is emptied before every market is put in.
        adapter.searchMode = true
        adapter.clearItems()
        adapter.replaceItems(markets)
    }

    override fun setPriceLimits( currency: Currency,  homeCurrency: Currency) {
        adapter.displayCurrency = currency
        adapter.homeCurrency = homeCurrency
    }

    override fun showMessage( message: String) {
        AppUtils.showWarningOrPermissionDialog(context, message)
    }

    override fun clearMarkets() {
        adapter.clearItems()
    }

    override fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun notifyPairSelected( pair: String) {
        if (pickListener != null) {
            val activity = pickListener as MarketActivityCallback?
            if (activity!!.bundle != null && pair.equals(activity.bundle!!.getString("market_pair", ""), ignoreCase = true)) {
                activity.activity!!.setResult(100)
            }
        }
    }

    override fun showRefreshing() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun showEmptyMessage( message: String) {
        marketListRv.visibility = View.GONE
        emptyMarketTv.visibility = View.VISIBLE
        emptyMarketTv.text = message
    }

    override fun returnMarket( product: Product, marketType: Int) {
        if (pickListener != null) {
            val activity = pickListener as MarketActivityCallback?
            activity!!.intent!!.putExtra("return_market", product)
            val intentWithMarketType = activity.intent
            intentWithMarketType!!.putExtra("return_market_type", marketType)
            activity.activity!!.setResult(Activity.RESULT_OK, activity.intent)
            activity.activity!!.finish()
        } else {
            IntentNavigator.openDashboardForMarket(requireActivity(), product, marketType)
        }
    }

    override fun setCurrencyLabels( labels: List<String>) {
        adapter.favoriteCodes = labels
    }

    /**
     * Redrawn in place, since change animations are turned off in onViewCreated.
     */
    override fun updateMarketItem( item: Product) {
        adapter.updateItem(item)
    }

    /**
     * Handlers read presenter only when a click arrives, after onCreate has set it.
     */
    val adapterListener = object : MarketAdapter.OnMarketItemListener {
        override fun onItemClick( product: Product) {
            val presenter = presenter
            val interactor = presenter.interactor as MarketInteractor
            val marketType = presenter.marketType
            val model = (interactor.dataManager as MarketDataManager)
            // Remember the picked market type before returning the market
            model.cache.marketType = marketType
            model.saveMarketType(marketType)
            (presenter.view as MarketView).returnMarket(product, presenter.marketType)
        }

        // Both branches load the favorite codes on RxSchedulers.IO and handle them on the main
        // thread; checked adds the pair and runs PairSelectAction on completion, unchecked removes
        // it and does nothing on completion. Errors are only printed, and each disposable is kept
        // in the interactor's disposables.
        override fun onFavoriteClick( product: Product,  checked: Boolean) {
            val currencyPairCode = product.currencyPairCode
            if (checked) {
                val interactor = presenter.interactor as MarketInteractor
                val disposable = (interactor.dataManager as MarketDataManager).loadFavoriteCodes()
                        .subscribeOn(RxSchedulers.IO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddFavoriteAction(interactor, currencyPairCode),
                                { throwable: Throwable -> throwable.printStackTrace() },
                                PairSelectAction(interactor, currencyPairCode))
                interactor.disposables.add(disposable)
            } else {
                val interactor = presenter.interactor as MarketInteractor
                val disposable = (interactor.dataManager as MarketDataManager).loadFavoriteCodes()
                        .subscribeOn(RxSchedulers.IO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RemoveFavoriteAction(interactor, currencyPairCode),
                                { throwable: Throwable -> throwable.printStackTrace() },
                                Functions.EMPTY_ACTION)
                interactor.disposables.add(disposable)
            }
        }
    }

    interface MarketPickListener {
        fun onPick(id: Int, typeId: Int)
    }

}
