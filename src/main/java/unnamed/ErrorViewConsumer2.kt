package unnamed

/**
 * Shows each error on the presenter's view; the value must be a Throwable.
 */
class ErrorViewConsumer2(val presenter: TransactionDataAdapter) : bd0<Any> {
  override fun accept(objectValue: Any) {
    val error: Throwable = objectValue as Throwable
    presenter.view.showError(error)
  }
}
