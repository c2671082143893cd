/*
 * Shows a short list of positions in a RecyclerView and acts as the view for a presenter that
 * loads them and pushes updates. onCreate takes the adapter and presenter from the component.
 * onViewCreated then attaches the view, wires the list, gives the presenter a filter with count 5,
 * builds the empty-state text with a clickable span, and starts two stored-setting reads. onStart
 * and loadData both ask the presenter to reload. Per-position updates replace, remove or insert
 * rows, and updateEmptyState switches between list and empty text and trims the list.
 * onDestroyView unbinds pusher channels and detaches the view before the base teardown.
 */
package mobi.gartator.ui.home.orderposition.position

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.gartator.liquid.R

import kotlinx.android.synthetic.main.fragment_home_positions.*

import mobi.gartator.data.models.position.Positions
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.home.orderposition.OrderPositionFragment

import unnamed.AnalyticsTracker
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.FragmentContainer
import unnamed.GeneralUtils
import unnamed.KeyValuePair
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.Position
import unnamed.PositionFilter
import unnamed.PositionsHomePresenter
import unnamed.PositionUpdate
import unnamed.PositionsAdapter
import unnamed.PositionsClickListener
import unnamed.PositionsLinkSpan
import unnamed.PositionsLoadMoreListener
import unnamed.PositionsHomeView
import unnamed.RxSchedulers

class PositionsHomeFragment : BaseMainFragment(), PositionsHomeView, FragmentContainer {
    lateinit var adapter: PositionsAdapter
    lateinit var presenter: PositionsHomePresenter
    /**
     * Both listeners may stay null; onRefresh and onRetry call them with ?. and skip them when
     * unset.
     */
    var loadListener: OrderPositionFragment.OnLoadCompleteListener? = null
    var refreshListener: OrderPositionFragment.OnStateListener? = null

    override fun showEmptyState() {
        adapter.reinsertDetachedItem()
    }

    override fun showTitle(error: String) {
        AppUtils.showWarningOrPermissionDialog(context, error)
    }

    override fun showContent() {
        adapter.clearItems()
    }

    override fun onStart() {
        super.onStart()
        presenter.reloadPositions()
    }

    /**
     * Returns this fragment itself for the FragmentContainer contract.
     */
    override fun getFragment(): Fragment = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is attached before later steps use presenter.view, such as the hideLoading call
        // below.
        presenter.attachView(this)
        recycler_view.let {
            it.isNestedScrollingEnabled = false
            adapter.title = screenName
            it.layoutManager = LinearLayoutManager(activity)
            adapter.loadMoreEnabled = true
            adapter.onLoadMoreListener = PositionsLoadMoreListener(this)
            it.adapter = adapter
        }

        val filterContext = presenter.context
        val filterBuilder = PositionFilter.Builder()
        filterBuilder.context = filterContext
        filterBuilder.filterName = filterContext.getString(R.string.position_manager_filter_open)
        filterBuilder.filterKey = ""
        // A count of 5 matches the limit in updateEmptyState, which drops the last row once the
        // adapter holds more than 5 items.
        filterBuilder.count = 5
        filterBuilder.type = 0
        presenter.dataPage = PositionFilter(filterBuilder)

        context?.let {
            val str = PositionsLinkSpan("", this)
            val name = it.getString(R.string.home_positions_link_name_open_margin_trade)
            val format = it.getString(R.string.home_positions_content_no_positions)
            val text = String.format(format, name)
            val build = GeneralUtils.newSpannableBuilder(text)
            // The span covers the first place the link name appears in the formatted text; if name
            // starts at index 2 and is 4 characters long, the span covers 2 to 6.
            build.setSpan(str, text.indexOf(name), text.indexOf(name) + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            empty_text.text = build
            empty_text.movementMethod = LinkMovementMethod.getInstance()
        }

        cta_button.setOnClickListener(PositionsClickListener(this))

        // This hides the main content and shows the progress bar until onRefresh reverses it.
        presenter.view.hideLoading()

        // Read the stored claim confirmation and tooltip settings off the main thread
        val claimInteractor = presenter.interactor
        val claimLocalService = claimInteractor.repository.mLocalService
        val ioScheduler = RxSchedulers.background
        // The setting is read on the background scheduler and delivered on the main thread to the
        // interactor's output; errors are only printed.
        val claimDisposable = claimLocalService.claimPositionConfirmation
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(claimInteractor.output::onClaimPositionConfirmationLoaded, Throwable::printStackTrace)
        // The subscription is kept in the interactor's disposables, so it is released together
        // with that interactor's other work.
        claimInteractor.disposables.add(claimDisposable)

        val tooltipInteractor = presenter.interactor
        val tooltipLocalService = tooltipInteractor.repository.mLocalService
        val tooltipDisposable = tooltipLocalService.isShowTooltipPositionManager
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tooltipInteractor.output::onShowTooltipPositionManagerLoaded, Throwable::printStackTrace)
        tooltipInteractor.disposables.add(tooltipDisposable)
    }
    override fun onDestroyView() {
        // Channels are unbound and the view detached before super.onDestroyView, while the
        // presenter still holds this view.
        presenter.interactor.unbindPusherChannels()
        presenter.detachView()
        super.onDestroyView()
    }
    override fun loadData() {
        presenter.reloadPositions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so both lateinit fields are set before any view
        // setup uses them.
        component
                .apply {
                    adapter = positionsAdapterProvider.get()
                    presenter = positionsHomePresenterProvider.get()
                }
    }

    override fun showSummary(tradingType: String, id: String, currencyPairCode: String) {
        AnalyticsTracker.getInstance(context).trackEvent("Position Claimed",
                AppUtils.createParamMap(KeyValuePair("orderID", id)),
                AppUtils.buildProductPath(tradingType, currencyPairCode))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_positions, container, false)
    }

    /**
     * Finds the row with the same id and either replaces it in place or removes it if it no longer
     * passes the current filter. If no row matches and the position passes the filter, it is
     * inserted at the top.
     */
    override fun showChart(positionInfo: Position, dataPage: PositionFilter) {
        adapter.items.forEachIndexed { index: Int, item: Any ->
            if (item is Position && item.matchesId(positionInfo.id)) {
                if (positionInfo.shouldShow(resources, dataPage.filterName)) {
                    adapter.updateItem(index, positionInfo)
                } else {
                    adapter.removeItem(index)
                    updateEmptyState()
                    // When the presenter has a non-empty filter name, showContent clears every
                    // adapter item and the positions are loaded again.
                    if (presenter.dataPage != null && !presenter.dataPage!!.filterName.isNullOrEmpty()) {
                        presenter.view.showContent()
                        presenter.loadPositions()
                    }
                }
                // This return leaves showChart, not just the lambda, so the insert branch below
                // runs only when no row matched.
                return
            }
        }

        if (positionInfo.shouldShow(resources, dataPage.filterName)) {
            adapter.insertItem(0, positionInfo)
            updateEmptyState()
        }
    }

    /**
     * Zero items shows the empty text, and exactly one shows the list again. Above 5 the last row
     * is removed, so inserting at the top of 5 rows gives 6 and then 5 again. With 2 to 5 items
     * nothing changes.
     */
    fun updateEmptyState() {
        if (adapter.itemCount == 0) {
            presenter.view.showRefreshing(true)
        } else if (adapter.itemCount == 1) {
            presenter.view.showRefreshing(false)
        } else if (adapter.itemCount > 5) {
            adapter.removeLastItem()
        }
    }

    /**
     * Copies the close price and open PnL into the matching row and refreshes only that row.
     */
    override fun showPosition(pnlUpdate: PositionUpdate) {
        adapter.items.forEachIndexed { index: Int, item: Any ->
            if (item !is Position) {
                // This return leaves showPosition entirely, so the scan ends at the first item
                // that is not a Position.
                return
            }
            if (item.matchesId(pnlUpdate.id)) {
                item.closePrice = pnlUpdate.closePrice
                item.openPnl = pnlUpdate.openPnl
                adapter.notifyItemChanged(index, item)
                return
            }
        }
    }

    override fun showPositions(positions: Positions, isClaimConfirmEnable: Boolean) {
        // The flag is set before the items are replaced, so rows bound by replaceItems see the new
        // value.
        adapter.claimConfirmEnabled = isClaimConfirmEnable
        adapter.replaceItems(positions.positionInfos)
    }

    override fun onRetry() {
        refreshListener?.onStateChanged(true)
    }

    /**
     * This reverses hideLoading: content is shown, the progress bar hidden, and the load listener
     * told that loading finished.
     */
    override fun onRefresh() {
        loadListener?.onLoadComplete()
        main_content_layout.visibility = View.VISIBLE
        loading_progress.visibility = View.GONE
    }

    override fun showRefreshing(isVisible: Boolean) {
        // A null context means the fragment is not attached, so no views or adapter items are
        // touched.
        if (context == null) {
            return
        }
        if (isVisible) {
            adapter.clearItems()
            recycler_view.visibility = View.GONE
            empty_text.visibility = View.VISIBLE
        } else {
            empty_text.visibility = View.GONE
            recycler_view.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        main_content_layout.visibility = View.GONE
        loading_progress.visibility = View.VISIBLE
    }
}
