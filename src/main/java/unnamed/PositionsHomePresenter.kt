/*
 * Loads positions for the current filter through the interactor and turns the interactor's
 * callbacks into view updates. The constructor points interactor.view back at this presenter,
 * which is how results reach the overridden callbacks. Loads need dataPage set and stop early
 * while it is null. Realtime channels are bound after each update or empty result and rebound
 * after a failure.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.gartator.liquid.R
import mobi.gartator.data.models.position.Positions
import mobi.gartator.ui.base.BasePresenter

class PositionsHomePresenter(
    context: Context,
    interactor: PositionsHomeInteractor
) : BasePresenter<PositionsHomeView, PositionsHomeInteractor>(), RealtimeListener {
    /**
     * On an order update, positions are reloaded only while this is 0.
     */
    var pageNumber = 0
    var dataPage: PositionFilter? = null
    /**
     * Set by setConnected and passed to showPositions with each update.
     */
    var refreshEnabled = true

    init {
        this.context = context
        this.interactor = interactor
        interactor.view = this
    }

    fun loadPositions() {
        view.hideLoading()
        // The loading indicator is already hidden even when there is no filter to load.
        val filter = dataPage ?: return
        val longPositionText = context.getString(R.string.position_manager_filter_all_open_long)
        val shortPositionText = context.getString(R.string.position_manager_filter_all_open_short)
        interactor.getPositions(filter, longPositionText, shortPositionText)
    }

    override fun onSessionStateChanged(isConnected: Boolean) {
        // Reloads only when the session connects; a disconnect changes nothing here.
        if (interactor != null && isConnected) {
            reloadPositions()
        }
    }

    fun reloadPositions() {
        val filter = dataPage ?: return
        // A filter whose name is null or empty is never reloaded.
        if (!TextUtils.isEmpty(filter.filterName)) {
            loadPositions()
        }
    }

    override fun onPositionsUpdate(positions: Positions) {
        view.showRefreshing(false)
        view.showPositions(positions, refreshEnabled)
        interactor.bindPusherChannels()
        view.onRefresh()
    }

    /**
     * An empty list: onDisconnected is the empty-list answer (load complete, the empty text, no
     * rows, the user's channels bound so the first position opened shows up).
     */
    override fun showNoPositions() = onDisconnected()

    override fun onDisconnected() {
        view.onRefresh()
        view.showRefreshing(true)
        view.showContent()
        view.onRetry()
        interactor.bindPusherChannels()
    }

    override fun onError(throwable: Throwable) {
        view.showEmptyState()
        val errorMessage = AppUtils.getErrorMessage(context, throwable)
        // An error message containing trade_is_cfd is replaced by a fixed localized notice; any
        // other message is shown as it is.
        if (errorMessage.contains("trade_is_cfd")) {
            view.showTitle(getString2(R.string.notice_claim_position_error_infinity))
        } else {
            view.showTitle(errorMessage)
        }
    }

    override fun onFailure(throwable: Throwable) {
        val message = AppUtils.getErrorMessage(context, throwable)
        view.showTitle(message)
        view.onRefresh()
        view.showRefreshing(true)
        interactor.unbindPusherChannels()
        interactor.bindPusherChannels()
    }

    override fun onOrderUpdate(positions: OrderRecord) {
        if (pageNumber == 0) {
            reloadPositions()
        }
        view.showSummary(positions.tradingType, positions.id, positions.currencyPairCode)
    }

    override fun onOrderCancelled(item: OrderRecord) {
        // Only a whole position can be charted.
        val position = item as? Position ?: return
        dataPage?.let {
            view.showChart(position, it)
        }
    }

    override fun onTradeUpdate(item: PositionUpdate) {
        view.showPosition(item)
    }

    /**
     * Does nothing, so a loading change has no effect on the view.
     */
    override fun setLoading(isLoading: Boolean) {
    }

    override fun setConnected(isConnected: Boolean) {
        refreshEnabled = isConnected
    }
}
