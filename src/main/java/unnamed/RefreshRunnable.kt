package unnamed

import io.reactivex.functions.Action

class RefreshRunnable(private val presenter: PoaPresenter) : Action {
    /**
     * Used as an Rx completion action to refresh the view.
     */
    override fun run() {
        presenter.view.refreshData()
    }
}
