/*
 * Hides loading on the owner's errorView when one is set.
 */
package unnamed

class ReloadAction(private val owner: DataManagerPresenter3) : ThrowingRunnable {
    override fun run() {
        owner.errorView?.hideLoading()
    }
}
