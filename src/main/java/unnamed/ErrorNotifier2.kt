/*
 * An error callback that casts its input to Throwable and passes it to the presenter view's
 * showFailure.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorNotifier2(val presenter: ExecutionsCachePresenter) : Consumer<Any> {
  override fun accept(objectValue: Any) {
    val error: Throwable = objectValue as Throwable
    presenter.view.showFailure(error)
  }
}
