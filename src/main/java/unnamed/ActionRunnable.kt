/*
 * Rx Action that makes the owning positions fragment's presenter reload the positions list.
 */
package unnamed

import io.reactivex.functions.Action

class ActionRunnable(val owner: mobi.gartator.ui.home.orderposition.position.PositionsHomeFragment) : Action {
    override fun run() {
        owner.presenter.reloadPositions()
    }
}
