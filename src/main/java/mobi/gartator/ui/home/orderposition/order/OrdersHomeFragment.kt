/*
 * Shows live orders inside the orders tab and serves as the view its presenter drives through
 * OrderListView callbacks. onCreate takes the adapter and builds the presenter from the injected
 * component, and onViewCreated attaches the view, wires the adapter, builds an empty-state message
 * with a tappable link, sets the first data page and loads orders. hideProgress reports to the
 * parent's load-complete listener and showRetry to its state listener, which lets the parent count
 * loads and pick a tab. Single-order updates are merged into the adapter by showOrderDetails, with
 * updateEmptyState switching between the empty message and the list.
 */
package mobi.gartator.ui.home.orderposition.order

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartator.liquid.R
import kotlinx.android.synthetic.main.fragment_home_orders.*
import mobi.gartator.data.models.order.Orders
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.home.orderposition.OrderPositionFragment
import unnamed.AppUtils
import unnamed.DaggerFragmentComponent
import unnamed.FragmentContainer
import unnamed.KeyValuePair
import unnamed.OrderActionListener
import unnamed.OrderDataPage
import unnamed.DataPage
import unnamed.OrderInfo
import unnamed.OrderListAdapter
import unnamed.OrderListView
import unnamed.OrdersClickListener
import unnamed.OrdersCtaClickListener
import unnamed.OrdersHomePresenter
import unnamed.OrdersLinkSpan
import unnamed.ResultCallback

class OrdersHomeFragment : BaseMainFragment(), OrderListView, ResultCallback, FragmentContainer {

  /**
   * Assigned by the parent before the fragment is shown; while null, completion is not reported
   * anywhere.
   */
  var loadCompleteListener: OrderPositionFragment.OnLoadCompleteListener? = null

  var stateListener: OrderPositionFragment.OnStateListener? = null

  lateinit var mAdapter: OrderListAdapter
  lateinit var mPresenter: OrdersHomePresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val component: DaggerFragmentComponent = component
    mAdapter = component.orderListAdapterProvider.get()
    mPresenter = OrdersHomePresenter(component.contextProvider.get(), component.ordersInteractorProvider.get())
        .apply {
          sessionMonitor = component.appComponent.appConfig
        }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_home_orders, container, false)

  override fun onDestroyView() {
    mPresenter.subscriptions.refreshSubscription()
    // Paired with attachView in onViewCreated, so the presenter holds this view only between view
    // creation and destruction.
    mPresenter.detachView()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    mPresenter.loadOrders()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mPresenter.attachView(this)
    mAdapter.apply {
      pageNameForEvents = screenName
      shouldNavigate = true
      presenter = this@OrdersHomeFragment
      // refreshListener is a property initialized at construction, so it is already set here; its
      // onRefresh reloads orders through the presenter.
      orderEditCallback = refreshListener
    }
    recycler_view.layoutManager = LinearLayoutManager(context)
    recycler_view.adapter = mAdapter
    mAdapter.swipeListener =
      OrdersClickListener(
        this
      )
    recycler_view.isNestedScrollingEnabled = false

    context?.apply {
      val ordersLinkSpan =
        OrdersLinkSpan(
          "",
          this@OrdersHomeFragment
        )

      val linkText = getString(R.string.home_orders_link_name_open_markets)
      val contentText = getString(R.string.home_orders_content_no_orders)
      val contentMessage = String.format(contentText, linkText)

      val ssb = SpannableStringBuilder(contentMessage)

      // The link span covers the first occurrence of the link text in the formatted message; for a
      // 12-character link found at index 20 it spans 20 to 32.
      val linkTextStart = contentMessage.indexOf(linkText)
      val linkTextEnd = linkTextStart + linkText.length
      ssb.setSpan(ordersLinkSpan, linkTextStart, linkTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      view_holder_empty_data.text = ssb
      // Without LinkMovementMethod, taps on the span would not be delivered to it.
      view_holder_empty_data.movementMethod = LinkMovementMethod.getInstance()
    }

    cta_button.setOnClickListener(
      OrdersCtaClickListener(
        this
      )
    )

    mPresenter.run {
      val status = getString(R.string.order_status_live)
      subscriptions.loadOrdersSummary()
      // The first request asks for orders with the live status, up to 100 per page, starting at
      // page 0.
      currentDataPage = OrderDataPage.builder()
          .context(context)
          .status(status)
          .limit(100)
          .page(0)
          .build()
      loadOrders()
    }
  }

  override fun showOrders(orders: Orders) {
    mAdapter.submitList(orders.orderInfos)
  }

  override fun showOrderDetails(item: OrderInfo, dataPage: DataPage) {
    // Searches by id, and the cast expects every adapter element to be an OrderInfo. A match that
    // still fits the page status replaces the row in place and keeps the row's old tradingType. A
    // match that no longer fits is removed, the empty state is updated and orders reload. The
    // return stops at the first match.
    mAdapter.dataList.forEachIndexed { index, element ->
      val order = element as OrderInfo
      if (order.hasId(item.id)) {
        if (item.matchesStatus(dataPage.status)) {
          item.tradingType = order.tradingType
          mAdapter.updateItem(index, item)
        } else {
          mAdapter.removeItem(index)
          updateEmptyState()
          mPresenter.loadOrders()
        }
        return
      }
    }
    // Not in the list yet: add it on top when it matches the current filter
    if (item.matchesStatus(dataPage.status)) {
      mAdapter.insertItem(0, item)
      updateEmptyState()
    }
  }

  override fun showSymbol(error: String?) {
    AppUtils.showWarningOrPermissionDialog(context, error)
  }

  override fun showSkeleton() {}

  override fun showEmpty() {
    mAdapter.clearItems()
  }

  override fun hideProgress() {
    // Called on every load end, so each call adds one to the parent's counter.
    loadCompleteListener?.onLoadComplete()
    main_content_layout.visibility = View.VISIBLE
    loading_progress.visibility = View.GONE
  }

  override fun showRetry() {
    // Only true is ever passed from here.
    stateListener?.onStateChanged(true)
  }

  override fun showTitleAndMessage(
    tradingType: String?,
    orderId: String?,
    currencyPairCode: String?
  ) {
    trackEventWithLabel("Order Cancelled",
        AppUtils.createParamMap(KeyValuePair("orderID", orderId)),
        AppUtils.buildProductPath(tradingType, currencyPairCode)
    )
  }

  override fun dismissLoading() {
    mAdapter.reinsertDetachedItem()
    // The list is shown again only when the adapter still holds items after the detached row is
    // reinserted.
    if(mAdapter.itemCount > 0){
      setPullRefreshing(false)
    }
  }

  override fun onResult(orderId: String?) {
    mPresenter.subscriptions.loadOrders(orderId)
    // An empty adapter switches to the empty message while the reload for this order runs.
    if (mAdapter.itemCount == 0) {
      setPullRefreshing(true)
    }
  }

  var refreshListener = object : OrderActionListener {
    override fun onRefresh() {
      mPresenter.loadOrders()
    }
  }

  override fun hideEmptyState() {
    main_content_layout.visibility = View.GONE
    loading_progress.visibility = View.VISIBLE
  }

  override fun setPullRefreshing(isVisible: Boolean) {
    // Nothing changes while the fragment has no context; true shows the empty message and hides
    // the list, false does the reverse.
    context?.apply {
      if (isVisible) {
        view_holder_empty_data.visibility = View.VISIBLE
        recycler_view.visibility = View.GONE
      } else {
        view_holder_empty_data.visibility = View.GONE
        recycler_view.visibility = View.VISIBLE
      }
    }
  }

  private fun updateEmptyState() {
    val orderSize = mAdapter.itemCount
    // 0 items shows the empty message, 1 shows the list, 2 to 5 change nothing, and more than 5
    // removes a single last item, so an insert that makes 6 rows leaves 5.
    when {
      orderSize == 0 -> mPresenter.view.setPullRefreshing(true)
      orderSize == 1 -> mPresenter.view.setPullRefreshing(false)
      orderSize > 5 -> mAdapter.removeLastItem()
      else -> {}
    }
  }

  override fun loadData() {
    // Entry point used by the parent's loadData to reload this page.
    mPresenter.loadOrders()
  }

  override fun getFragment(): Fragment {
    return this
  }

}
