/*
 * Rx Action that asks the funding view to refresh its data.
 */
package unnamed

import io.reactivex.functions.Action

class RefreshRunnable(private val presenter: FundingPresenter) : Action {
    override fun run() {
        presenter.view.refreshData()
    }
}
