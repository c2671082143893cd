package unnamed

/**
 * View callbacks that end a load and report its failure.
 */
interface DisableTfaContract : BaseView2 {

    fun hideProgress()
    fun showError(cause: Throwable)
}
