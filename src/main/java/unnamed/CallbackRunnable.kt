/*
 * Runnable that has the given presenter schedule a refresh.
 */
package unnamed

internal class CallbackRunnable(private val target: EarnCardPresenter) : Runnable {

    override fun run() {
        target.scheduleRefresh()
    }
}
