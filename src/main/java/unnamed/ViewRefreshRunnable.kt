/*
 * When run, casts the owner's view to OrderView and tells it to show its empty state.
 */
package unnamed

class ViewRefreshRunnable(private val owner: EarnCalculatorPresenter) : Runnable {
    override fun run() {
        (owner.view as OrderView).showEmpty()
    }
}
