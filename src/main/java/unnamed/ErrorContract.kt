package unnamed

/**
 * Results of DataManagedPresenter (the funding request detail interactor), delivered to
 * ErrorPresenter4.
 */
interface ErrorContract : BaseView2 {
    fun showError(error: Throwable)
    fun reset()
}
