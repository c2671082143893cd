/*
 * Shows a paged list of referral commission quotes for one PayoutType. TOTAL requests processed
 * commissions and any other type requests pending ones. onCreate builds the presenter, interactor
 * and adapter. onCreateView attaches the view. onViewCreated reads the arguments, sets the texts,
 * listeners and list, gives the presenter its first page request and starts loading. The presenter
 * then calls back through PayoutView to replace or append adapter items, switch the empty state,
 * drive the refresh spinner and store the from time. onDestroyView cancels the interactor's
 * requests and detaches the view.
 */
package mobi.gartator.ui.setting.referral.payout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.widgets.LoadMoreRecyclerView
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.viewGroup.GartatorHeader
import unnamed.AppUtils
import unnamed.ExchangeQuote
import unnamed.CommissionPresenter
import unnamed.Currency
import unnamed.NextPageProvider
import unnamed.PagedRequest
import unnamed.PayoutInteractor
import unnamed.PayoutTooltipClickListener
import unnamed.RateAwareInteractor
import unnamed.ReferralPayoutAdapter
import unnamed.ReferralShareClickListener
import unnamed.PayoutView

class PayoutFragment : BaseMainFragment(), PayoutView, NextPageProvider {
  lateinit var mPresenter: CommissionPresenter
  lateinit var mAdapter: ReferralPayoutAdapter
  /**
   * This is set from the arguments in onViewCreated. setRefreshing reads it, so that call must
   * come after onViewCreated.
   */
  lateinit var mPayoutType: PayoutType
  /**
   * This stays empty until the presenter calls updateFromTime.
   */
  private var fromTime: String = ""
  /** The expected payouts' "from" time, under the name the tooltip uses. */
  val mFromTime: String
    get() = fromTime

  override fun showWatchlist(commissions: ArrayList<ExchangeQuote>) {
    mAdapter.replaceItems(commissions)
  }

  /**
   * When true, the empty group shows and the data group hides; when false, the reverse. The empty
   * texts depend on the payout type: TOTAL uses the total wording and every other type uses the
   * expected wording.
   */
  override fun setRefreshing(isVisible: Boolean) {

    requireView().findViewById<Group>(R.id.empty_group).visibility = if (isVisible) View.VISIBLE else View.GONE
    requireView().findViewById<ConstraintLayout>(R.id.data_group).visibility = if (isVisible) View.GONE else View.VISIBLE
    if (isVisible) {
      requireView().findViewById<TextView>(R.id.tv_empty_title).text = getString(if (mPayoutType == PayoutType.TOTAL) R.string.referral_total_payout_header_no_pay else R.string.referral_expected_payout_header_no_pay)
      requireView().findViewById<TextView>(R.id.tv_empty_content).text = getString(if (mPayoutType == PayoutType.TOTAL) R.string.referral_total_payout_content_invite else R.string.referral_expected_payout_content_invite)
    }

  }


  override fun finishLoadMore() {
    // Clearing the loading flag lets the list ask for the next page again.
    requireView().findViewById<LoadMoreRecyclerView>(R.id.recycler_view)!!.loading = false

  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val component = this.component
    // The presenter wraps a PayoutInteractor, which wraps a RateAwareInteractor built from
    // app-wide services. onDestroyView reaches back through mPresenter.interactor to cancel its
    // requests.
    mPresenter = CommissionPresenter(
        PayoutInteractor(
            RateAwareInteractor(component.appComponent.apiService2, component.appComponent.localService, component.appComponent.remoteConfigManager, component.exchangeRateServiceProvider.get())
        ),
        component.contextProvider.get()
    )

    mPresenter.sessionMonitor = component.appComponent.appConfig

    mAdapter = ReferralPayoutAdapter()
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // The presenter is attached here and detached in onDestroyView, so attach and detach follow
    // each view's lifetime.
    mPresenter.attachView(this)
    return inflater.inflate(R.layout.fragment_referral_payout, container, false)
  }

  override fun onDestroyView() {
    // cancel the interactor's pending requests before detaching
    val interactor = mPresenter.interactor
    // Each pending request is cancelled by its key and value. The map is then cleared, so a later
    // view does not cancel the same entries again.
    for ((key, value) in interactor.requests) {
      interactor.repository.cancelRequest(key, value)
    }
    interactor.requests.clear()
    mPresenter.detachView()
    super.onDestroyView()
  }


  /**
   * Finds the first item equal to the given quote, puts the new instance in its place and redraws
   * only that row. If no item matches, nothing changes. The cast expects every item to be an
   * ExchangeQuote.
   */
  override fun showMarketAdded(commission: ExchangeQuote) {
    mAdapter.apply {
      for (index in 0 until itemCount) {
        if ((items[index] as ExchangeQuote) == commission) {
          items[index] = commission
          notifyItemChanged(index)
          break
        }
      }
    }
  }

  /**
   * Adds a further page after the existing items, whereas showWatchlist replaces all of them.
   */
  override fun showTopMarkets(commissions: ArrayList<ExchangeQuote>) {
    mAdapter.appendItems(commissions)

  }

  override fun showCurrencyFilter(currency: Currency) {
    mAdapter.selectedCurrency = currency


  }


  override fun showError(error: String) {
    AppUtils.showWarningOrPermissionDialog(context,error)
  }

  override fun showEmptyState() {
    // showEmptyState stops the swipe-refresh spinner and showContent starts it. onRetry checks
    // that same flag.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false

  }

  override fun showContent() {
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true

  }

  override fun updateFromTime(fromTime: String) {
    this.fromTime = fromTime
  }

  override fun onRetry() {
    // The first item is refreshed only while no swipe refresh is running.
    if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing) {
      mAdapter.refreshFirstItem()
    }
  }

  /**
   * LoadMoreRecyclerView asks this through NextPageProvider, but the paging state is kept in the
   * presenter.
   */
  override fun hasMorePages(): Boolean = mPresenter.hasMorePages()

  override fun hideProgress() {
    mAdapter.removeLoadMore()
  }

  override fun loadNextPage() {
    mPresenter.loadNextPage()
  }

  override fun hideLoading() {
    mAdapter.clearItems()

  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without arguments, nothing below is set up and mPayoutType stays uninitialised.
    val bundle = arguments
    if (bundle != null) {
      mPayoutType = bundle.getSerializable("PAYOUT_TYPE") as PayoutType
      // TOTAL gets tooltip index 0 and the total texts. Any other type gets index 1 and the
      // expected texts.
      if (mPayoutType == PayoutType.TOTAL) {
        requireView().findViewById<GartatorHeader>(R.id.header_view).apply {
          setTitle( getString(R.string.referral_total_payout_title))

        }
        requireView().findViewById<GartatorButton>(R.id.btn_invite).setText(R.string.referral_total_payout_button_invite)
        requireView().findViewById<ImageView>(R.id.ic_info).setOnClickListener(PayoutTooltipClickListener(0,this))
      } else {
        requireView().findViewById<GartatorHeader>(R.id.header_view).apply {
          setTitle(getString(R.string.referral_expected_payout_title))
        }
        requireView().findViewById<GartatorButton>(R.id.btn_invite).setText(R.string.referral_expected_payout_button_invite)
        requireView().findViewById<ImageView>(R.id.ic_info).setOnClickListener(PayoutTooltipClickListener(1,this))
      }

      requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(mPresenter::onReloadFirstPage)
      // The share listener gets the same arguments bundle, so it can read referral_code.
      requireView().findViewById<GartatorButton>(R.id.btn_invite).setOnClickListener(ReferralShareClickListener(this,bundle))
      requireView().findViewById<LoadMoreRecyclerView>(R.id.recycler_view).setNextPageProvider(this)
      requireView().findViewById<LoadMoreRecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
      requireView().findViewById<LoadMoreRecyclerView>(R.id.recycler_view).adapter = mAdapter

      mPresenter.payoutType = bundle.getSerializable("PAYOUT_TYPE") as PayoutType
      // For example, TOTAL requests status "processed" and EXPECTED24H requests "pending". Both
      // start at page 0 with a limit of 30.
      val status = if (mPresenter.payoutType == PayoutType.TOTAL)  "processed" else "pending"
      mPresenter.currentDataPage = PagedRequest(PagedRequest.CommissionQueryBuilder().apply {
        setStatus(status)
        page = 0
        limit = 30
      })

      // The first page loads straight away only if the presenter already has a display currency.
      if (mPresenter.displayCurrency != null){
        mPresenter.onReloadFirstPage()
      }else {
        // without a display currency yet, load the USD currency data first
        mPresenter.interactor.getCurrencyData("USD")
      }

    }
  }
}
