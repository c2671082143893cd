/*
 * Prints the stack trace of each received Throwable, then shows it on the presenter's view if a
 * view is attached.
 */
package unnamed

import io.reactivex.functions.Consumer

class AccountDataErrorConsumer<T>(val presenter: AccountDataPresenter) : Consumer<T> {
  override fun accept(t: T) {
    val throwable = t as Throwable
    throwable.printStackTrace()
    presenter.view?.showError(throwable)
  }
}
