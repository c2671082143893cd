package unnamed

import io.reactivex.functions.Action

/**
 * Rx Action that reloads positions through the owner's presenter.
 */
class ActionRunnable(val owner: PositionManagerViewModel) : Action {
    override fun run() {
        owner.presenter.reloadPositions()
    }
}
