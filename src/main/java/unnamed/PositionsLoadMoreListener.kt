package unnamed

import com.gartator.liquid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import mobi.gartator.data.models.position.Positions
import mobi.gartator.ui.home.orderposition.position.PositionsHomeFragment

/**
 * Gives the home positions list its next page: the page after the rows already shown, of the
 * presenter's filter, appended to the list. Paging stops at a short page or at the page the server
 * marks last.
 */
class PositionsLoadMoreListener(private val fragment: PositionsHomeFragment) : NextPageProvider {
    /** The last page loaded here; null until one comes back. */
    private var lastPage: Positions? = null
    private var loading = false

    override fun hasMorePages(): Boolean {
        val filter = fragment.presenter.dataPage ?: return false
        val shown = fragment.adapter.itemCount
        if (loading || filter.count <= 0 || shown == 0 || shown % filter.count != 0) return false
        // A reload shows the first page again, so an older last page counts only for the same rows.
        val last = lastPage ?: return true
        return last.currentPage != shown / filter.count || !last.isLastPage
    }

    override fun loadNextPage() {
        val presenter = fragment.presenter
        val filter = presenter.dataPage ?: return
        val builder = PositionFilter.PositionFilterBuilder()
        builder.filterName = filter.filterName
        builder.filterKey = filter.filterKey
        builder.count = filter.count
        builder.context = filter.context
        builder.label = filter.label
        builder.description = filter.description
        // The server counts pages from 1; the rows shown fill the pages before this one.
        builder.type = fragment.adapter.itemCount / filter.count + 1
        val context = presenter.context
        loading = true
        val disposable = presenter.interactor.positionsPage(PositionFilter(builder),
                context.getString(R.string.position_manager_filter_all_open_long),
                context.getString(R.string.position_manager_filter_all_open_short))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading = false
                    lastPage = it
                    fragment.adapter.appendItems(it.positionInfos)
                }, {
                    loading = false
                    it.printStackTrace()
                })
        presenter.interactor.subscriptions.add(disposable)
    }
}
