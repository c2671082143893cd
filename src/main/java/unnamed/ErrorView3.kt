package unnamed

/**
 * View callbacks that end a load and report its failure.
 */
interface ErrorView3 : BaseView2 {

    fun hideProgress()
    fun showError(cause: Throwable)
}
