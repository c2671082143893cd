package unnamed

import mobi.gartator.ui.home.orderposition.position.PositionsHomeFragment

/**
 * Gives the home positions list its next page: the presenter knows whether one is left and fetches
 * it.
 */
class PositionsLoadMoreListener(private val fragment: PositionsHomeFragment) : NextPageProvider {
    override fun hasMorePages(): Boolean = fragment.presenter.hasMorePages()

    override fun loadNextPage() {
        fragment.presenter.fetchPositions()
    }
}
