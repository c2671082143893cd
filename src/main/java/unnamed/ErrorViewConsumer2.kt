/*
 * An error callback that casts its input to Throwable and shows it through the presenter view's
 * showError.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorViewConsumer2(val presenter: TransactionDataAdapter) : Consumer<Any> {
  override fun accept(objectValue: Any) {
    val error: Throwable = objectValue as Throwable
    presenter.view.showError(error)
  }
}
