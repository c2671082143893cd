package unnamed

/**
 * The earn detail's scheduled refresh: each run refreshes the earn again (which schedules the next
 * one while rewards keep accruing).
 */
class EarnRefreshRunnable(private val presenter: EarnDetailPresenter) : Runnable {
    override fun run() {
        presenter.refreshEarn()
    }
}
