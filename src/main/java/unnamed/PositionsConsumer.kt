/*
 * Rx consumer that shows the view's empty state when the received Positions hold no position
 * infos, and shows the positions otherwise.
 */
package unnamed

import io.reactivex.functions.Consumer

import mobi.gartator.data.models.position.Positions

class PositionsConsumer<T>(private val presenter: PositionsHomeInteractor) : Consumer<T> {
    override fun accept(positions: T) {
        val positionss = positions as Positions
        if (positionss.positionInfos.isEmpty()) {
            presenter.view.showNoPositions()
        } else {
            presenter.view.showPositions(positionss)
        }
    }
}
