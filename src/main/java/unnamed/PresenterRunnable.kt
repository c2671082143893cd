package unnamed

import io.reactivex.functions.Action

/**
 * Rx completion action that asks the owner's view to refresh.
 */
class PresenterRunnable (private val owner:DataPresenter) :Action {

    override fun run() {
        owner.view.refresh()
    }
}
