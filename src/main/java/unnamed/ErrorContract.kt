package unnamed

/**
 * Results of DataManagedPresenter (the funding request detail interactor), delivered to
 * TransactionRequestDetailPresenter.
 */
interface ErrorContract : BaseInteractorOutput {
    fun showError(error: Throwable)
    fun reset()
}
