/*
 * Runnable that asks the presenter to schedule a rate refresh when run.
 */
package unnamed

class PresenterRunnable3(val presenter: EarnDashboardFragmentPresenter) : Runnable {
    override fun run() {
        presenter.scheduleRateRefresh()
    }
}
