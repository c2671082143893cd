/*
 * Shows a ranked market list with gainers, losers and 24h tabs, acting as the view that a
 * MarketListPresenter drives through callbacks. onViewCreated builds the presenter chain, attaches
 * this fragment, sets up the adapter and tabs, and derives the initial sort mode from the selected
 * tab. refresh and hideLoading swap the progress indicator with the data group, showCoins fills
 * the adapter or falls back to a tab-specific empty message, and showItem patches one row in
 * place. onDestroyView drops the interactor's pusher and rate subscriptions and detaches the
 * presenter before calling super.
 */
package mobi.gartator.ui.home.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.gartator.liquid.R
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.fragment_ranking.*
import mobi.gartator.ui.base.BaseRefreshFragment
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.Currency
import unnamed.CurrencyUtils
import unnamed.ExchangeRatePresenter
import unnamed.IntentNavigator
import unnamed.RankingView
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.Product
import unnamed.MarketListPresenter
import unnamed.MarketListView
import mobi.gartator.ui.home.HomeFragment
import unnamed.MarketPresenter
import unnamed.MarketRankingAdapter
import unnamed.MarketSelectionCallback
import unnamed.PnLDataConsumer
import unnamed.RankingTabSelectedListener
import unnamed.RxSchedulers
import unnamed.ThrowablePrinter2

class RankingFragment : MarketListView() {
  companion object {
    /**
     * Matches the value getTabType returns for the gainers tab, which is also its fallback for a
     * null or unrecognised tab.
     */
    const val GAINERS_INDEX = 0
  }

  lateinit var mPresenter: MarketListPresenter
  lateinit var mAdapter: MarketRankingAdapter

  /**
   * Error variant of the empty screen, separate from the "no gainers/losers" message set in
   * showRefreshing.
   */
  override fun showEmptyState() {
    data_group.visibility = View.GONE
    empty_group.visibility = View.VISIBLE
    empty_icon.setImageResource(R.drawable.ic_ranking_error)
    empty_label.text = getString(R.string.home_ranking_list_error_empty)
  }

  override fun showLoading() {
    notifyRefresh()
  }

  override fun showCoins(marketList: List<Product>) {
    // An empty list is not treated as an error; it shows the tab-specific empty message instead.
    if (marketList.isEmpty()) {
      showRefreshing()
    } else {
      data_group.visibility = View.VISIBLE
      empty_group.visibility = View.GONE

      mAdapter.replaceItems(marketList)
    }
  }

  override fun showCurrency(currency: Currency) {
    mAdapter.quotedCurrencyInfo = currency
  }

  override fun hideLoading() {
    loading_progress.visibility = View.GONE
    data_group.visibility = View.VISIBLE
  }

  override fun refresh() {
    loading_progress.visibility = View.VISIBLE
    data_group.visibility = View.GONE
  }

  override fun showRefreshing() {
    data_group.visibility = View.GONE
    empty_group.visibility = View.VISIBLE

    // Only type 0 gets the gainers text, so the 24h tab (position 2 → type 2) shows the up icon
    // and the no-losers label.
    val tabItem = filter_tab.getTabAt(filter_tab.selectedTabPosition)
    if (getTabType(tabItem) == GAINERS_INDEX) {
      empty_icon.setImageResource(R.drawable.ic_ranking_down)
      empty_label.text = getString(R.string.home_gainers_content_no_gainers)
    } else {
      empty_icon.setImageResource(R.drawable.ic_ranking_up)
      empty_label.text = getString(R.string.home_losers_content_no_losers)
    }
  }

  /** A view of this fragment's layout by id (the tab listener's name). */
  fun findViewCached(id: Int): View? = view?.findViewById(id)

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_ranking, container, false)
  }

  override fun onDestroyView() {
    // Both subscriptions are dropped while the presenter still holds its interactor, then the view
    // is detached.
    mPresenter.mInteractor.unsubscribePusher()
    mPresenter.mInteractor.unsubscribeRates()
    mPresenter.detachView()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A new presenter chain is built each time the view is created; appConfig is set before
    // attachView so it is present once the view is attached.
    mPresenter = MarketListPresenter(
        MarketPresenter(
            ExchangeRatePresenter(
                component.appComponent.apiService(),
                component.appComponent.localService(),
                component.appComponent.remoteConfigManager(),
                component.appComponent.realtimeSocketManager,
                component.exchangeRateServiceProvider.get(),
                CurrencyUtils.Builder()
            )
        ),
        component.contextProvider.get())
        .also { it.appConfig = component.appComponent.appConfig() }
    // Must precede the calls below that go through mPresenter.view.
    mPresenter.attachView(this)
    // The watchlist beside this list hands its market type choice on through this presenter.
    (parentFragment as? HomeFragment)?.watchListFragment?.let { marketList = it; it.presenter.marketListPresenter = mPresenter }

    mAdapter = MarketRankingAdapter().also { adapter ->
      adapter.clickListener = MarketSelectionCallback(this@RankingFragment)
    }

    market_list.also {
      it.layoutManager = LinearLayoutManager(context)
      it.adapter = mAdapter
    }

    filter_tab.also { tabLayout ->
      tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.home_ranking_list_tab_gainers)))
      tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.home_ranking_list_tab_losers)))
      tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.home_ranking_list_tab_24h)))
      tabLayout.addOnTabSelectedListener(RankingTabSelectedListener(this))
    }

    // Runs right after the tabs are added, so TabLayout has selected the first one (gainers) and
    // sortMode starts at 0.
    mPresenter.sortMode = getTabType(filter_tab.getTabAt(filter_tab.selectedTabPosition))
    // Despite the name, setSwipeEnabled here only changes the header colour to match login state.
    mPresenter.view.setSwipeEnabled(mPresenter.mInteractor.isLoggedIn)
    mPresenter.view.refresh()

    // The remote-config threshold is a string; toFloat throws NumberFormatException if it is not
    // numeric.
    mPresenter.minVolumeBtc =
        mPresenter.mInteractor.dataManager.mAppDataService.remoteConfig.config
            .getString("android_ranking_threshold")
            .toFloat()

    // Keep the BTC rate up to date while the view is shown
    mPresenter.mInteractor.apply {
      // Added to the interactor's subscriptions, so the unsubscribe calls in onDestroyView may end
      // it; errors go to ThrowablePrinter2 rather than to the view.
      subscriptions.add(dataManager.fetchCurrencyInfo("BTC")
          .subscribeOn(RxSchedulers.io)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(PnLDataConsumer<Any>(this), ThrowablePrinter2, Functions.EMPTY_ACTION))
    }
  }

  /**
   * Shows the progress indicator first; the interactor's result later reaches showCoins or
   * showEmptyState.
   */
  override fun loadData() {
    mPresenter.view.refresh()
    mPresenter.mInteractor.loadMarkets()
  }

  override fun updateItem(marketType: Int, market: Product) {
    // Perpetual markets always open with type 3, whatever type the caller passed.
    val type = if (market.isPerpetual) 3 else marketType

    IntentNavigator.openDashboardForMarket(requireActivity(), market, type)
  }

  override fun setSwipeEnabled(loggedIn: Boolean) {
    // With no context (fragment detached) nothing happens.
    context?.let {
      header_background.setBackgroundColor(AppUtils.getThemeColor(it,
          if (loggedIn) R.attr.background_home_section else R.attr.color_transparent))
    }
  }

  /**
   * Matches on the tab's visible text, so tab labels and these strings must stay identical; a null
   * tab or unknown text yields 0.
   */
  fun getTabType(tabItem: TabLayout.Tab?) = when (tabItem?.text) {
    getString(R.string.home_ranking_list_tab_gainers) -> 0
    getString(R.string.home_ranking_list_tab_losers) -> 1
    getString(R.string.home_ranking_list_tab_24h) -> 2
    else -> 0
  }

  override fun showItem(market: Product) {
    // Linear scan by id; only the first match is replaced and redrawn, and an unknown id leaves
    // the list unchanged.
    for (i in 0 until mAdapter.itemCount) {
      val item = mAdapter.items[i] as Product
      if (item.id == market.id) {
        mAdapter.items[i] = market
        mAdapter.notifyItemChanged(i)
        break
      }
    }
  }

  override fun openTrading(tradingType: Int, market: Product) {
    // Does nothing when detached, unlike updateItem, whose requireActivity throws in that case.
    activity?.let { IntentNavigator.openDashboardForMarket(it, market, tradingType) }
  }
}
